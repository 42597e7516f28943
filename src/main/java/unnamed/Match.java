/*
 * Plain mutable holder of 22 String fields, each with a setter that stores its argument unchanged,
 * plus a toString that prints them all. The fields are public, so callers can also read or assign
 * them directly. Nothing here validates or converts a value, or links one field to another, and
 * numbers such as the point counts travel as text.
 */
package unnamed;

public final class Match
{

	/**
	 * All fields start null and stay null until assigned, because the class never fills in
	 * defaults.
	 */
	public String usuario;
	public String rival;
	public String idPartida;
	public String estado;
	public String idioma;
	/**
	 * Point values are kept as strings, so callers must parse them before doing arithmetic. A null
	 * or non-numeric value is not caught here.
	 */
	public String puntos01;
	public String puntos02;
	public String puntosTotales01;
	public String puntosTotales02;

	public String fecha;
	public String fechaOK;
	public String ronda;
	public String numPregunta;
	public String pregunta;
	/**
	 * The true answer and the three false ones sit in fixed slots, so any shuffling for display
	 * has to happen outside this class.
	 */
	public String respTrue;
	public String respFalse1;
	public String respFalse2;
	public String respFalse3;

	public String idPais;
	public String pais;
	public String idEquipo;
	public String equipo;

	public Match()
	{
	}

	public final void setUsuario(String usuario)
	{
		this.usuario = usuario;
	}

	public final void setRival(String rival)
	{
		this.rival = rival;
	}

	public final void setIdPartida(String idPartida)
	{
		this.idPartida = idPartida;
	}

	public final void setEstado(String estado)
	{
		this.estado = estado;
	}

	public final void setIdioma(String idioma)
	{
		this.idioma = idioma;
	}

	public final void setPuntos01(String puntos01)
	{
		this.puntos01 = puntos01;
	}

	public final void setPuntos02(String puntos02)
	{
		this.puntos02 = puntos02;
	}

	public final void setPuntosTotales01(String puntosTotales01)
	{
		this.puntosTotales01 = puntosTotales01;
	}

	public final void setPuntosTotales02(String puntosTotales02)
	{
		this.puntosTotales02 = puntosTotales02;
	}

	public final void setFecha(String fecha)
	{
		this.fecha = fecha;
	}

	public final void setFechaOK(String fechaOK)
	{
		this.fechaOK = fechaOK;
	}

	public final void setRonda(String ronda)
	{
		this.ronda = ronda;
	}

	public final void setPregunta(String pregunta)
	{
		this.pregunta = pregunta;
	}

	public final void setRespTrue(String respTrue)
	{
		this.respTrue = respTrue;
	}

	public final void setRespFalse1(String respFalse1)
	{
		this.respFalse1 = respFalse1;
	}

	public final void setRespFalse2(String respFalse2)
	{
		this.respFalse2 = respFalse2;
	}

	public final void setRespFalse3(String respFalse3)
	{
		this.respFalse3 = respFalse3;
	}

	public final void setIdPais(String idPais)
	{
		this.idPais = idPais;
	}

	public final void setPais(String pais)
	{
		this.pais = pais;
	}

	public final void setIdEquipo(String idEquipo)
	{
		this.idEquipo = idEquipo;
	}

	public final void setEquipo(String equipo)
	{
		this.equipo = equipo;
	}

	public final void setNumPregunta(String numPregunta)
	{
		this.numPregunta = numPregunta;
	}

	@Override
	public final String toString()
	{
		// Labels the output MultijugadorOutBean and prints keyPregunta as the literal null,
		// because no field backs it. Fields are listed in this method's own order rather than
		// declaration order, and unset fields show as null through string concatenation.
		return "MultijugadorOutBean [usuario=" + usuario + ", rival=" + rival + ", idPartida="
				+ idPartida + ", ronda=" + ronda + ", numPregunta=" + numPregunta + ", puntos01="
				+ puntos01 + ", puntos02=" + puntos02 + ", puntosTotales01=" + puntosTotales01
				+ ", puntosTotales02=" + puntosTotales02 + ", fecha=" + fecha + ", fechaOK="
				+ fechaOK + ", keyPregunta=" + null + ", pregunta=" + pregunta + ", respTrue="
				+ respTrue + ", respFalse1=" + respFalse1 + ", respFalse2=" + respFalse2
				+ ", respFalse3=" + respFalse3 + ", idPais=" + idPais + ", pais=" + pais
				+ ", idEquipo=" + idEquipo + ", equipo=" + equipo + ", idioma=" + idioma
				+ ", estado=" + estado + "]";
	}
}// end Match
