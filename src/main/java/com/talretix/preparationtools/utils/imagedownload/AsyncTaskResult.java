package com.talretix.preparationtools.utils.imagedownload;

/**
 * Holds either the downloaded bytes or the exception that ended the download.
 */
public class AsyncTaskResult<T> {

    // ------- Field ---------- //
    // 结果
    private byte[] bytes;
    // 错误
    private Exception error;
    // 值
    private Object value;

    // ------- Constructors ---------- //
    /**
     * костуктор по значению
     *
     * @param value
     *            значении
     */
    public AsyncTaskResult(Object value) {
        this.value = value;
    }

    // ------- Getters & Setters ---------- //
    /**
     * получить результат
     *
     * @return результат
     */
    public byte[] getResult() {
        // The constructor value wins over setResult. A non-null value is cast to byte[] and
        // returned, and a null value returns null even after setResult.
        if (value != null)
            bytes = (byte[]) value;
        else
            return null;
        return bytes;
    }

    /**
     * задать результат
     *
     * @param bytes
     *            результат
     */
    public void setResult(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * получить ошибку
     *
     * @return ошибки
     */
    public Exception getError() {
        return error;
    }

    /**
     * задать ошибку
     *
     * @param error
     *            ошибка
     */
    public void setError(Exception error) {
        this.error = error;
    }

}
