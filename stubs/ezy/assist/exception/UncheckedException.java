// Stand-in for the ezy.assist library's UncheckedException (no registry serves that library):
// a RuntimeException that carries the checked exception it wraps.
package ezy.assist.exception;

public class UncheckedException extends RuntimeException {
    public UncheckedException(Throwable cause) {
        super(cause);
    }
}
