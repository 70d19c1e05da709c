/*
 * Downloads a URL's bytes off the main thread. doInBackground reads the stream into memory and
 * wraps the bytes, or the caught exception, in an AsyncTaskResult. onPostExecute, on the main
 * thread, hands the error to onError or the bytes to onSuccess. Nothing is delivered if the task
 * was cancelled. Start it with execute(url).
 */
package com.talretix.preparationtools.utils.imagedownload;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloader extends AsyncTask<Object, Integer, Object> {

    private ImageDownloadListener listener = null;

    public ImageDownloader(ImageDownloadListener listener) {
        this.listener = listener;
    }

    // ------- Override Methods ---------- //
    /**
     * выполняем фоновую задачу. Это основной рабочий метод
     */
    @Override
    protected Object doInBackground(Object... params) {

        AsyncTaskResult<byte[]> result = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        String url = (String) params[0];
        try {
            in = new URL(url).openStream();

            // Reads in 64-byte chunks and checks for cancellation between chunks, returning null
            // so onPostExecute delivers nothing.
            byte[] buffer = new byte[64];
            out =new ByteArrayOutputStream();
            int len;
            while ((len = in.read(buffer)) > 0) {
                if (isCancelled()) {
                    return null;
                }
                out.write(buffer, 0, len);
            }
            result = new AsyncTaskResult<byte[]>(out.toByteArray());


        } catch (Exception e) {
            // A null value makes getResult return null; the error is what onPostExecute checks.
            result = new AsyncTaskResult<byte[]>(null);
            result.setError(e);
        }finally {
            // Closing in finally releases both streams on success and on failure.
            try {
                if(in !=null){
                    in.close();
                }
                if(out!=null) {
                    out.close();
                }
            }catch(IOException ie){
                ie.printStackTrace();
            }
        }
        return result;
    }

    /**
     * передаём результат или ошибку слушателю
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object value) {
        AsyncTaskResult<byte[]> actResult = (AsyncTaskResult<byte[]>) value;

        if (!isCancelled() && actResult != null) {
            // An error takes precedence over the result.
            if (actResult.getError() != null) {
                // передаем сообщение из потока
                listener.onError(actResult.getError());
            } else {
                if (listener != null)
                    // передаем actResult.getResult() в интерфейс в который мы
                    // пробросили
                    listener.onSuccess(actResult.getResult());
            }
        }
    }

    // спец интерфейс для нашего потока
    public interface ImageDownloadListener {
        /**
         * Receives the whole response body.
         */
        void onSuccess(byte[] buf);

        void onError(Exception error);
    }
}
