/*
 * Holds one captcha question and its integer answer.
 */
package app.model;

public class CaptchaEntity {
   public String question;
   public int answer;
}
