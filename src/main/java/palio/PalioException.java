/*
 * A checked exception whose text comes from a core string plus an extension object (shown through
 * its toString), or from an integer code, with an optional wrapped cause. getMessage builds the
 * text from core, extension and cause in a fixed order of precedence, and toString returns that
 * same text. putException turns any Throwable into this type without wrapping one twice. The
 * setMessage methods replace core and extension after construction and return this, so a caller
 * can change the text and rethrow in one expression.
 */
package palio;

import java.sql.SQLException;

/**
 * Reprezentuje wyj¹tek mechanizmu <i>Palio</i>.<br>
 *
 * Wyj¹tek sk³ada siê z czêœci b¹dŸ dwuczonowego tekstowego komunikatu
 * (<i>core</i> oraz <i>extension</i>), b¹dŸ z kodu wyj¹tku (pole <i>code</i>).
 * Je¿eli jako komunikat u¿yty zostanie argument nieb¹d¿¹cy typu
 * <b>String</b>, to zostanie wywo³ana metoda <i>toString()</i> tego
 * argumentu. W przypadku, gdy podczas tworzenia wyj¹tka podany zostanie
 * obiekt klasy ³ñcucha Throwable, to w przypadku wystapienia wyj¹tkowej
 * sytuacji otrzymana zostanie informacja o klasie tego obiektu zg³aszaj¹ca
 * powód wyst¹pienia wyj¹tku.
 *
 */
public final class PalioException extends Exception {
    /**
     * Fixed so that serialized instances stay readable across builds of this class.
     */
    static final long serialVersionUID = 6652050254724587414L;

    /** Kod powoduj¹cy ponowne pod³¹czenie do bazy danych dedykowanej */
    public static final int DEDICATED_RECONNECT = 1;

    /** Kod wyj¹tku */
    private int code;
    /** Pierwsza czêœæ komunikatu */
    private String core;
    /** Druga czêœæ komunikatu */
    private Object extension;

    /**
     * Mechanizm mapuj¹cy dotychczasowy interfejs podnoszenia wyj¹tków
     * PalioException oraz Exception do metody podnosz¹cej wyjatki
     * Throwable.<br>
     * Wyj¹tek PalioException zwracany jest bez zmian, pozosta³e s¹ opakowywane.
     * @return putException
     * @param e Throwable
     */
    public static PalioException putException(Throwable e) {
        // Returning the same instance avoids nesting one PalioException inside another; any other
        // Throwable becomes the cause through the private constructor.
        if (e instanceof PalioException)
            return (PalioException) e;
        else
            return new PalioException(e);
    }

    /** Konstruktor bez argumentów */
    public PalioException() {
    }

    /**
     * Pierwszy parametr konstruktora s³u¿y byæ komunikatem.
     * @param s -
     */
    public PalioException(String s) {
        // The extension is null and no cause is set, so getMessage returns just s.
        this(s, null);
    }

    /**
     * Tworzy wyj¹tek na podstawie innego, przekazany wyj¹tek staje siê
     * przyczyn¹ wyj¹tku bie¿¹cego.
     * @param e Throwable
     */
    private PalioException(Throwable e) {
        // Because e has the static type Throwable, overload resolution picks the (String,
        // Throwable) constructor over (String, Object), so e becomes the cause rather than the
        // extension.
        this(null, e);
    }

    /**
     * Tworzy wyj¹tek na podstawie innego, przekazany wyj¹tek staje siê
     * przyczyn¹ wyj¹tku bie¿¹cego.
     * @param e Exception
     */

    public PalioException(Exception e) {
        // Exception is more specific than Object, so here too e is stored as the cause, not as the
        // extension.
        this(null, e);
    }

    /**
     * Tworzy obiekt typu PalioException z komunikatem sk³adaj¹cym siê z
     * dwóch czêœci. Pierwsza z nich przechowywana jest jako ³añcuch String,
     * natomiast druga jako referencja do obiektu typu Object przechowuj¹cego
     * obiekt definiuj¹cy dodatkowo wyst¹pienie wyj¹tku w zaleønoœci od
     * wywo³anej metody <i>toString()</i> dla danego obiektu.
     * @param core -
     * @param extension -
     */
    public PalioException(String core, Object extension) {
        // super is not called with a cause, so getCause stays null and the message is built from
        // core and extension only.
        this.core = core;
        this.extension = extension;
    }

    /**
     * Wyj¹tek wykorzystywany do wrapowania standardowego wyj¹tku Javy - np.
     * SQLException. Komunikat mo¿na póŸniej nadpisaæ metod¹
     * <i>setMessage( core )</i>.
     * @param core -
     * @param e -
     */
    public PalioException(String core, Throwable e) {
        // The text super(e) would produce is never shown, because getMessage is overridden and
        // ignores it.
        super(e);
        this.core = core;
        this.extension = null;
    }

    /**
     * Konstruktor tworzy obiekt bez komunikatu. Sk³adowa pozwala j¹ jednak
     * ustawiæ. Taki wyj¹tek stosuje siê do generowania wyj¹tków nie zawieraj¹cych
     * ³añcucha znaków, a u¿ywaj¹cych predefiniowanych, lub specyficznych dla
     * danego mechanizmu, którego komunikaty identyfikowane s¹ przez kody.
     * Dla takich wyj¹tków metoda getMessage zwraca pusty String ("").
     * @param code -
     */
    public PalioException(int code) {
        // With core, extension and cause all null, getMessage falls through to the empty string.
        this.code = code;
        this.core = null;
        this.extension = null;
    }

    /**
     * Podobnie jak inne konstruktory u¿ywane dla wyj¹tków specyficznych dla
     * danego mechanizmu.
     * @param code -
     * @param core -
     */
    public PalioException(int code, String core) {
        this.code = code;
        this.core = core;
        this.extension = null;
    }

    /**
     * Jako komunikat stosuje siê w nim przekazan¹ referencjê do obiektu
     * typu Throwable.<br>
     * u¿ycie pozwala na wpiêcie w mechanizm wyj¹tków Palio wyj¹tków nieokreœlonych
     * przez pe³ny komunikat, jakkolwiek dostarczaj¹cych kod przez pole code.
     * @param code -
     * @param e -
     */
    public PalioException(int code, Throwable e) {
        // Core is null, so getMessage shows only the cause's text, while callers read the code
        // through getCode.
        super(e);
        this.code = code;
        this.core = null;
        this.extension = null;
    }

    /**
     * Zwraca kod wyj¹tku
     * @return -
     */
    public final int getCode() {
        return code;
    }

    /**
     * Zwraca pierwsz¹ sk³adow¹ komunikatu
     * @return -
     */
    public final String getCore() {
        return core;
    }

    /**
     * Zwraca drug¹ sk³adow¹ komunikatu
     * @return -
     */
    public final Object getExtension() {
        return extension;
    }

    /**
     * Zwraca referencjê na wyj¹tek bêd¹cy przyczyn¹ wyst¹pienia wyj¹tku
     * bie¿¹cego.
     * @return -
     */
    public final Throwable getException() {
        return getCause();
    }

    /** Opis przyczyny; dla SQLException poprzedzony kodem b³êdu bazy danych */
    private final String getExceptionMessage() {
        // The cause must be non-null; getMessage calls this only after checking that. Example: an
        // SQLException with error code 42 gives "42 : " followed by its toString.
        return (getCause() instanceof SQLException) ?
            new StringBuffer()
                    .append(((SQLException)getCause()).getErrorCode())
                    .append(" : ").append(getCause().toString()).toString()
            : getCause().toString();
    }

    /**
     * Zwraca pe³en komunikat wyst¹pienia wyj¹tku
     * @return -
     */
    public final String getMessage() {
        // Precedence is core plus extension, then core plus cause text, then core alone, then
        // extension, then cause text, then "". Example: core "Query failed" with an SQLException
        // cause and no extension gives "Query failed 42 : java.sql.SQLException: ...".
        if (core != null)
            if (extension != null)
                return new StringBuffer()
                        .append(core).append(" ").append(extension).toString();
            else
                if (getCause() != null)
                    return new StringBuffer().append(core).append(" ").
                            append(getExceptionMessage()).toString();
                else
                    return core;
        else
            if (extension != null)
                return extension.toString();
            else
                if (getCause() != null)
                    return getExceptionMessage();
                else
                    return "";
    }

    /**
     * Metoda s³u¿¹ca ustawieniu komunikatu dla wyj¹tków generowanych o niejednoznacznej
     * postaci.
     * @return -
     * @param core -
     * @param extension -
     */
    public final PalioException setMessage(String core, Object extension) {
        // A non-null extension hides the cause from getMessage, although getCause still returns
        // it.
        this.core = core;
        this.extension = extension;
        return this;
    }

    /**
     * Stosowana w przypadku chêci ustawienia komunikatu charakterystycznego - ³añcuch
     * core mo¿e bowiem zawieraæ np. przes³any ze standardowego wyj¹tku
     * komunikat.
     * @return -
     * @param core -
     */
    public final PalioException setMessage(String core) {
        // Clearing the extension lets a wrapped cause appear again after the new core in
        // getMessage.
        this.core = core;
        this.extension = null;
        return this;
    }

    /**
     * Prezentuje zawartoœæ wyj¹tku po wywo³aniu metody println.
     * @return -
     */
    public final String toString() {
        // Unlike Throwable's default, no class name is prefixed, so printing the exception shows
        // only the assembled message.
        return getMessage();
    }
}
