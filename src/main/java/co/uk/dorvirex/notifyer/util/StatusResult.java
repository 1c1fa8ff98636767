package co.uk.dorvirex.notifyer.util;

/**
 * The outcome of a call that may fail: success carries its data (which may itself be null), failure
 * carries none.
 */
public class StatusResult<T> {

    private final boolean success;
    private final T data;

    private StatusResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> StatusResult<T> success(T data) {
        return new StatusResult<>(true, data);
    }

    public static <T> StatusResult<T> failure() {
        return new StatusResult<>(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null after a failure, and after a success that held null.
     */
    public T getData() {
        return data;
    }
}
