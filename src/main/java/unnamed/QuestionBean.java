/*
 * Holds one question: a number, four option texts, a full text, one true answer and three false
 * ones. The constructor sets the number to 0 and every string to an empty string, so a getter
 * returns null only after its setter is given null. clone gives a field-by-field copy, which the
 * caller casts back to QuestionBean.
 */
package unnamed;

public final class QuestionBean implements Cloneable
{

	private int questionNumber;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	private String fullText;
	private String trueAnswer;
	private String falseAnswer1;
	private String falseAnswer2;
	private String falseAnswer3;

	public QuestionBean()
	{
		setQuestionNumber(0);
		setOptionA("");
		setOptionB("");
		setOptionC("");
		setOptionD("");
		setFullText("");
		setTrueAnswer("");
		setFalseAnswer1("");
		setFalseAnswer2("");
		setFalseAnswer3("");

	}

	public final String getOptionA()
	{
		return this.optionA;
	}

	/**
	 * questionNumber has a setter but no getter, so only toString exposes it.
	 */
	public final void setQuestionNumber(int numero)
	{
		this.questionNumber = numero;
	}

	public final void setOptionA(String qa)
	{
		this.optionA = qa;
	}

	public final String getOptionB()
	{
		return this.optionB;
	}

	public final void setOptionB(String aB)
	{
		this.optionB = aB;
	}

	public final String getOptionC()
	{
		return this.optionC;
	}

	public final void setOptionC(String aC)
	{
		this.optionC = aC;
	}

	/**
	 * Object.clone copies each field, and since the fields are an int and immutable Strings, the
	 * copy and the original change independently. Because the class implements Cloneable,
	 * super.clone does not throw CloneNotSupportedException, so that path never reaches the null
	 * return.
	 */
	@Override
	public final Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public final String getOptionD()
	{
		return this.optionD;
	}

	public final void setOptionD(String aD)
	{
		this.optionD = aD;
	}

	public final String getFullText()
	{
		return this.fullText;
	}

	public final void setFullText(String fullText)
	{
		this.fullText = fullText;
	}

	public final String getTrueAnswer()
	{
		return this.trueAnswer;
	}

	public final void setTrueAnswer(String trueAnswer)
	{
		this.trueAnswer = trueAnswer;
	}

	public final String getFalseAnswer1()
	{
		return this.falseAnswer1;
	}

	public final void setFalseAnswer1(String falseAnswer1)
	{
		this.falseAnswer1 = falseAnswer1;
	}

	public final String getFalseAnswer2()
	{
		return this.falseAnswer2;
	}

	public final void setFalseAnswer2(String falseAnswer2)
	{
		this.falseAnswer2 = falseAnswer2;
	}

	public final String getFalseAnswer3()
	{
		return this.falseAnswer3;
	}

	public final void setFalseAnswer3(String falseAnswer3)
	{
		this.falseAnswer3 = falseAnswer3;
	}

	@Override
	public final String toString()
	{
		// Builds a multi-line dump with one labelled field per line, showing null fields as null.
		String str = "";
		str += "Question: " + questionNumber;
		str += "\nqA: " + optionA;
		str += "\nqB: " + optionB;
		str += "\nqC: " + optionC;
		str += "\nqD: " + optionD;
		str += "\nFull: " + fullText;
		str += "\nTrue: " + trueAnswer;
		str += "\nFalse1: " + falseAnswer1;
		str += "\nFalse2: " + falseAnswer2;
		str += "\nFalse3: " + falseAnswer3;

		return str;
	}

}
