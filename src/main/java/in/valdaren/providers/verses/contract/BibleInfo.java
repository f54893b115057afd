/*
 * Holds the descriptive fields of one bible as five independent mutable strings. Each getter
 * returns exactly what its setter last stored, and nothing validates, derives or compares the
 * fields.
 */
package in.valdaren.providers.verses.contract;

/**
 * Plain holder for one bible's fields; every field starts null until its setter is called.
 */
public class BibleInfo  {
    private String code;

    private  String title;

    private  String description;

    private String language;

    private String version;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * String conversion shows only the title, which is null until setTitle is called.
     */
    @Override
    public String toString() {
        // Code, description, language and version never appear here, so two bibles with the same
        // title print identically.
        return getTitle();
    }
}
