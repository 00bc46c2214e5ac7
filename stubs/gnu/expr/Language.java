// Small working replacement of Kawa's gnu.expr.Language: only the members the app needs.
package gnu.expr;

/** A programming language, such as Scheme. */
public abstract class Language {
    /** The default language, or null until one is set. */
    private static volatile Language defaultLanguage;

    /** Sets the default language. */
    public static void setDefaultLanguage(Language language) {
        defaultLanguage = language;
    }

    /** The default language, or null when none has been set. */
    public static Language getDefaultLanguage() {
        return defaultLanguage;
    }
}
