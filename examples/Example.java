// A caller's use of palio.PalioException. Run after `mvn -B test` (or `mvn -B compile`) with:
//   java -cp target/classes examples/Example.java
import java.sql.SQLException;

import palio.PalioException;

/**
 * Wraps an SQLException carrying vendor error code 1146, so the printed message is the text, then
 * that code, then " : ", then the cause's toString.
 */
public class Example {
    public static void main(String[] args) {
        PalioException wrapped = new PalioException("Query failed", new SQLException("no such table", "42S02", 1146));
        System.out.println("wrapped: " + wrapped.getMessage());

        try {
            try {
                throw wrapped;
            } catch (PalioException e) {
                // setMessage returns the same instance, so it can be thrown directly; with one
                // argument the new text is still followed by the stored cause's suffix.
                throw e.setMessage("Loading users failed");
            }
        } catch (PalioException e) {
            System.out.println("rethrown: " + e.getMessage());
        }

        // A throwable that is not a PalioException gets wrapped, and the wrapper's message is the
        // cause's toString.
        PalioException converted = PalioException.putException(new IllegalStateException("pool closed"));
        System.out.println("converted: " + converted + " (cause " + converted.getException().getClass().getName() + ")");
        // Passing a PalioException back in returns that very object, so this prints true.
        System.out.println("unchanged: " + (PalioException.putException(converted) == converted));

        // DEDICATED_RECONNECT is code 1, and with no text given the message is empty.
        PalioException coded = new PalioException(PalioException.DEDICATED_RECONNECT);
        System.out.println("coded: code " + coded.getCode() + ", message \"" + coded.getMessage() + "\"");
    }
}
