package com.sellaren.ips.internal.obfuscated;

/**
 * A map file that could not be loaded: the error, its cause and the file.
 */
public class MapLoadException extends Exception {
    private final ErrorCode errorCode;

    public MapLoadException(ErrorCode errorCode, Throwable cause, String details) {
        super(errorCode.getDescription() + ": " + details, cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
