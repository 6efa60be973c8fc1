/*
 * Unit tests pin down how PalioException builds its message from an optional text, an optional
 * extension object and an optional cause. They also check that numeric codes are kept, and how
 * putException and setMessage return or reuse instances. Each test builds exceptions directly and
 * compares getMessage, toString or the stored cause.
 */
package palio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.SQLException;
import java.util.Arrays;

import org.junit.Test;

public class PalioExceptionTest {
    /**
     * Shared SQL cause whose vendor code 1146 appears ahead of its text in every expected message
     * built from it.
     */
    private final SQLException sql = new SQLException("no such table", "42S02", 1146);

    @Test
    public void messageComesFromCoreAndExtension() {
        // Text and extension are joined by one space, and the list renders through its own
        // toString as [1, 2].
        assertEquals("Bad value [1, 2]", new PalioException("Bad value", Arrays.asList(1, 2)).getMessage());
        assertEquals("Bad value", new PalioException("Bad value").getMessage());
        // A null text leaves only the extension, with no leading space.
        assertEquals("[1, 2]", new PalioException(null, (Object) Arrays.asList(1, 2)).getMessage());
        // With nothing supplied the message is the empty string, not null.
        assertEquals("", new PalioException().getMessage());
    }

    @Test
    public void wrappedCauseFollowsCore() {
        IllegalStateException cause = new IllegalStateException("pool closed");
        PalioException e = new PalioException("Connect failed", cause);
        // A plain cause is appended through its toString, which includes its class name.
        assertEquals("Connect failed java.lang.IllegalStateException: pool closed", e.getMessage());
        assertSame(cause, e.getException());
        assertEquals(cause.toString(), new PalioException(cause).getMessage());
    }

    @Test
    public void sqlCauseShowsItsErrorCodeFirst() {
        // An SQLException cause is rendered as its error code, " : ", then its toString, giving
        // "Query failed 1146 : java.sql.SQLException: no such table".
        assertEquals("Query failed 1146 : " + sql, new PalioException("Query failed", sql).getMessage());
        assertEquals("1146 : " + sql, new PalioException(sql).getMessage());
    }

    @Test
    public void codedExceptions() {
        PalioException bare = new PalioException(PalioException.DEDICATED_RECONNECT);
        assertEquals(1, bare.getCode());
        // A code alone sets no text, so the message stays empty.
        assertEquals("", bare.getMessage());

        PalioException withText = new PalioException(7, "Reconnect");
        assertEquals(7, withText.getCode());
        assertEquals("Reconnect", withText.getMessage());

        PalioException withCause = new PalioException(PalioException.DEDICATED_RECONNECT, sql);
        assertEquals(1, withCause.getCode());
        assertEquals("1146 : " + sql, withCause.getMessage());
        assertSame(sql, withCause.getException());
    }

    @Test
    public void putExceptionWrapsOnlyOtherThrowables() {
        PalioException palio = new PalioException("Already wrapped");
        // putException hands back a PalioException argument itself rather than wrapping it again.
        assertSame(palio, PalioException.putException(palio));

        Error error = new AssertionError("broken");
        PalioException wrapped = PalioException.putException(error);
        assertSame(error, wrapped.getException());
        // Errors are wrapped too, not only Exceptions, and the message is just the cause's
        // toString.
        assertEquals(error.toString(), wrapped.getMessage());
    }

    @Test
    public void setMessageReplacesTextAndReturnsSameInstance() {
        PalioException e = new PalioException("Query failed", sql);
        assertSame(e, e.setMessage("Lookup failed", "user 5"));
        // With a second argument the new text and extension replace the whole message, dropping
        // the SQL suffix while the cause stays stored.
        assertEquals("Lookup failed user 5", e.getMessage());
        assertSame(sql, e.getException());

        assertSame(e, e.setMessage("Reload failed"));
        // With one argument the SQL suffix comes back after the new text, since no extension was
        // given.
        assertEquals("Reload failed 1146 : " + sql, e.getMessage());
    }

    @Test
    public void toStringIsTheMessageWithoutClassName() {
        // toString yields the message alone, without the class-name prefix that Throwable's
        // default would add.
        assertEquals("Query failed 1146 : " + sql, new PalioException("Query failed", sql).toString());
    }
}
