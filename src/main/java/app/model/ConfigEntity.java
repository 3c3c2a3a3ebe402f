package app.model;

/**
 * Carries a title and a link; rows read from InternetEntity fill only the link.
 */
public class ConfigEntity {

    public String title;
    public String link;
}
