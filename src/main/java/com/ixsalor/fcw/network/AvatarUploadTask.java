/*
 * Uploads a user's avatar bitmap to a fixed server endpoint on a background thread and hands the
 * server's reply to a Handler. doInBackground calls uploadAvatar, which wraps postAvatar.
 * postAvatar builds a multipart body with the user id, a signature over the user id and the bitmap
 * saved as a JPEG file, then posts it and joins the response lines. onPostExecute runs on the main
 * thread and sends a Message carrying the reply string in obj together with the caller's what and
 * arg. Failures are not thrown to the caller; they arrive as the string "catch exception" or as an
 * empty string.
 */
package com.ixsalor.fcw.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ixsalor.fcw.util.FormatUtil;
import com.ixsalor.fcw.util.LogUtil;
import com.ixsalor.fcw.util.StorageUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 上传用户头像，完成后把服务器返回的结果通过 Handler 发出
 */
public class AvatarUploadTask extends AsyncTask {

    /**
     * All fields are set once in the constructor; what and arg are copied into the result Message,
     * so one Handler can tell several uploads apart.
     */
    private Context context;
    private String userId;
    private Bitmap bitmap;
    private Handler handler;
    private int what;
    private int arg;

    public AvatarUploadTask(Context context, Bitmap bitmap, String userId, Handler handler, int what, int arg) {
        this.context = context;
        this.bitmap = bitmap;
        this.userId = userId;
        this.handler = handler;
        this.what = what;
         this.arg = arg;
    }

    /**
     * Runs off the main thread; the execute arguments are ignored, and everything comes from the
     * constructor fields.
     */
    @Override
    protected String doInBackground(Object... params) {
        return uploadAvatar();

    }

    /**
     * Returns the server reply, or an empty string if postAvatar throws an exception it does not
     * catch itself.
     */
    protected String uploadAvatar(String... params) {

        String result = "";

        try {
            LogUtil.logDebug("TAG", "++++++ http://upload.example:8888/v6/upload/avatar  userId= " +  userId);


            result =  postAvatar();


        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Receives the value returned by doInBackground, which is always a String, so the cast holds.
     */
    @Override
    protected void onPostExecute(Object o) {
        onUploadFinished((String) o);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        reportProgress((Integer[]) values);
    }

    /**
     * msg.obj is the reply text, "catch exception" or an empty string, and the Handler from the
     * constructor receives it on its own thread.
     */
    protected void onUploadFinished(String obj) {

        LogUtil.logDebug("TAG", " UploadTask Finish---->  end ---> " + obj);

        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg;
        handler.sendMessage(msg);
    }

    /**
     * Forwards progress values to the base AsyncTask hook.
     */
    protected void reportProgress(Integer... values) {

        super.onProgressUpdate(values);
    }



    private String postAvatar(){

        HttpClient httpClient = new DefaultHttpClient();

        HttpPost httpPost = new HttpPost("http://upload.example:8888/v6/upload/avatar");

        MultipartEntity reqEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        // The signature is computed over a map holding only the user id, the same value that is
        // also sent as a plain part.
        Map<String, String> signed = new HashMap<String, String>();
        signed.put(RequestKeys.USER_ID, userId);
        String sign = SignUtils.signWithToken(signed);
        // If a StringBody cannot be built, the error is only printed and the request goes on
        // without that part.
        try {
            reqEntity.addPart(RequestKeys.SIGN, new StringBody(sign));
            reqEntity.addPart(RequestKeys.USER_ID, new StringBody(userId));
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        LogUtil.logDebug("TAG", " ---------------------------------------------- ");
        LogUtil.logDebug("TAG", " " + RequestKeys.SIGN + " = " + sign);
        LogUtil.logDebug("TAG", " " + RequestKeys.USER_ID + " = " +  userId);

        try {

             // The bitmap is written at JPEG quality 100 to a new file under the camera directory,
             // named by FormatUtil. The stream is closed before the file is reopened by path, so
             // the file is complete when it is attached as the avatar part.
             String path = StorageUtil.getCameraDir(context) + FormatUtil.generatePhotoName();
             LogUtil.logDebug("TAG", " path ---------> " +  path);
             FileOutputStream fos = new FileOutputStream(new File(path));
             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
             fos.close();

             File file = new File(path);
             LogUtil.logDebug("TAG", " file.leng --->" + file.length());
             FileBody body = new FileBody(file, "image/*");
             reqEntity.addPart(RequestKeys.AVATAR, body);
             LogUtil.logDebug("TAG", " reqEntity.addPart");

          } catch (Exception e) {
            e.printStackTrace();
            return "catch exception";
        }

        StringBuilder sb = new StringBuilder();

        try {
            httpPost.setEntity(reqEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);

            // The reply is decoded as UTF-8 and its lines are joined without line breaks; for
            // example, a body with the lines "a" and "b" becomes "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    httpResponse.getEntity().getContent(), "UTF-8"));


            String s = "";
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }
            reader.close();
        } catch (Exception e) {
            sb = new StringBuilder("catch exception");
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return sb.toString();
     }

}
