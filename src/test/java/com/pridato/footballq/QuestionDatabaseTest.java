/*
 * Loads the shipped question database and asks it for one question of every type from 1 to 37,
 * except 35 and 36. It does this for countries es and it, languages es, en and ru, and team
 * positions 0 and 1. Each combination sets the global country, language, team position and team id
 * before calling getQuestion. The asked-question record is reset before every call. Each question
 * must have non-empty full text and four different, non-empty answers.
 */
package com.pridato.footballq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.QuestionBean;
import unnamed.Utils;

/** The shipped question database answers every question type, for each country, language and team mode. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {

    @Test
    public void everyTypeHasATrueAnswerAndThreeDifferentFalseOnes() {
        AppRunner.prepare();
        // initDatabase runs before AppState.questionDatabase is used below.
        EntrenamientoConfig.initDatabase(RuntimeEnvironment.getApplication());
        Utils.saveLevel(0);
        for (String country : new String[] {"es", "it"}) {
            AppConstants.countryCode = country;
            // The team list depends on the country, so it is read again each time the country
            // changes.
            AppState.teams = AppState.questionDatabase.getTeamsByCountry();
            for (String language : new String[] {"es", "en", "ru"}) {
                AppConstants.languageCode = language;
                for (String team : new String[] {"0", "1"}) {
                    AppConstants.teamPosition = team;
                    AppConstants.teamId = AppState.teams.getValue(Integer.parseInt(team));
                    for (int type = 1; type <= 37; type++) {
                        if (type == 35 || type == 36) {
                            continue;
                        }
                        Utils.resetAskedQuestions();
                        QuestionBean q = AppState.questionDatabase.getQuestion(type);
                        // The label names the failing case, for example "it/ru/team 1/type 12".
                        String where = country + "/" + language + "/team " + team + "/type " + type;
                        assertNotNull(where, q);
                        assertFalse(where, q.getFullText().isEmpty());
                        // A set of the four answers has size 4 only when no two of them are equal.
                        assertEquals(where, 4, new HashSet<>(Arrays.asList(q.getTrueAnswer(), q.getFalseAnswer1(),
                                q.getFalseAnswer2(), q.getFalseAnswer3())).size());
                        assertFalse(where, Arrays.asList(q.getTrueAnswer(), q.getFalseAnswer1(), q.getFalseAnswer2(),
                                q.getFalseAnswer3()).contains(""));
                    }
                }
            }
        }
    }
}
