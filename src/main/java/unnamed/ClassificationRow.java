package unnamed;

/**
 * One ranking row, local or online. fecha is not final: ClassificationAdapter cuts it to its first
 * ten characters in place.
 */
public final class ClassificationRow {
    public String nombre;
    public String puntos;
    public String pais;
    public String equipo;
    public String idioma;
    public String fecha;

    public ClassificationRow(String nombre, String puntos, String pais, String equipo, String idioma, String fecha) {
        this.nombre = nombre;
        this.puntos = puntos;
        this.pais = pais;
        this.equipo = equipo;
        this.idioma = idioma;
        this.fecha = fecha;
    }

    @Override
    public final String toString() {
        return "ClassificationRow [nombre=" + nombre + ", puntos=" + puntos + ", pais=" + pais
                + ", equipo=" + equipo + ", idioma=" + idioma + ", fecha=" + fecha + "]";
    }
}
