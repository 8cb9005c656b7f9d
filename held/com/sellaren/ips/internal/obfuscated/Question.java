/*
 * Keeps a question's id, type and answer, and maps an integer answer code to one of a fixed set of
 * Answer objects. Equality and hashing use the same three fields, so objects that are equal also
 * hash alike.
 */
package com.sellaren.ips.internal.obfuscated;

public abstract class Question
{
  protected final String questionId;
  protected final Questionnaire.QuestionType type;
  /**
   * Not final, so subclasses may replace it, and hashCode reads it, so it must not change while
   * the question sits in a hash-based collection.
   */
  protected Answer answer;
  
  protected Question(String paramString, Questionnaire.QuestionType paramQuestionType, Answer paramAnswer)
  {
    this.questionId = paramString;
    this.type = paramQuestionType;
    this.answer = paramAnswer;
  }
  
  /**
   * Linear scan that returns the first Answer whose getValue equals paramInt, so duplicate values
   * resolve to the earliest one. An empty array or no match throws JsonParseException rather than
   * returning null. Example: values {1, 2, 2} with paramInt 2 yield the element at index 1.
   */
  public static Answer findAnswer(int paramInt, Answer[] paramArrayOfAnswer)
    throws JsonParseException
  {
    int i = paramArrayOfAnswer.length;
    int j = 0;
    Answer localAnswer;
    while (true)
    {
      if (j >= i)
      {
        localAnswer = null;
        break;
      }
      localAnswer = paramArrayOfAnswer[j];
      if (localAnswer.getValue() == paramInt) {
        break;
      }
      j++;
    }
    if (localAnswer == null) {
      throw new JsonParseException("answer int " + paramInt + " is undefined.");
    }
    return localAnswer;
  }
  
  public Questionnaire.QuestionType getType()
  {
    return this.type;
  }
  
  public Answer getAnswer()
  {
    return this.answer;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject == null) {
      return false;
    }
    // Exact class comparison, so instances of different subclasses never compare equal, even when
    // their fields are identical.
    if (getClass() != paramObject.getClass()) {
      return false;
    }
    paramObject = (Question)paramObject;
    if (this.answer == null)
    {
      if (((Question)paramObject).answer != null) {
        return false;
      }
    }
    else if (!this.answer.equals(((Question)paramObject).answer)) {
      return false;
    }
    if (this.questionId == null)
    {
      if (((Question)paramObject).questionId != null) {
        return false;
      }
    }
    else if (!this.questionId.equals(((Question)paramObject).questionId)) {
      return false;
    }
    return this.type == ((Question)paramObject).type;
  }
  
  @Override
  public int hashCode()
  {
    int i = ((this.answer == null ? 0 : this.answer.hashCode()) + 31) * 31;
    int j = (i + (this.questionId == null ? 0 : this.questionId.hashCode())) * 31;
    return j + (this.type != null ? this.type.hashCode() : 0);
  }
}
