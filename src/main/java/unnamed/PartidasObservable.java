package unnamed;

import java.util.Observable;

/**
 * Carries a tap on a match row to MultiLista: the listeners store the action and the match's
 * values, then the observers are told. Observers run on the caller's thread.
 */
public final class PartidasObservable extends Observable {
    private String matchId;
    private String action;
    private String country;
    private String team;
    private String user;
    private String rival;
    private String language;
    private String countryId;
    private String teamId;

    /**
     * Action "2" opens the match's results, "0" asks to delete it.
     */
    public final void sendMatchAction(String matchId, String action, String country, String team, String user,
            String rival, String language, String countryId, String teamId) {
        this.matchId = matchId;
        this.action = action;
        this.country = country;
        this.team = team;
        this.user = user;
        this.rival = rival;
        this.language = language;
        this.countryId = countryId;
        this.teamId = teamId;
        setChanged();
        notifyObservers();
    }

    public final String getMatchId() {
        return matchId;
    }

    public final String getAction() {
        return action;
    }

    public final String getCountry() {
        return country;
    }

    public final String getTeam() {
        return team;
    }

    public final String getUser() {
        return user;
    }

    public final String getRival() {
        return rival;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getCountryId() {
        return countryId;
    }

    public final String getTeamId() {
        return teamId;
    }
}
