package app.model;

/**
 * Carries a single title field.
 */
public class ConfigEntity {

    public String title;
    public String link;
}
