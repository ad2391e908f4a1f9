/*
 * Sends a POST of form parameters to a URL and passes the body, decoded as UTF-8, to an
 * OnRequestBack listener. sendRequestForImage instead loads a bitmap and reports it to
 * OnRequestImageBack. A caller builds the helper with a context, URL and parameter map, sets the
 * matching listener, then calls one send method; the callbacks invoke the listener with no null
 * check, so it has to be set first. sendRequest shows a progress dialog that both its success and
 * error callbacks close. Text requests share one static queue across all helpers, while image
 * requests use a queue held by this instance.
 */
package com.milevex.QPMS.nethelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class VolleyRequestNethelper {
  /**
   * Static, so it is shared by every helper instance; it is created on the first sendRequest and
   * reused afterwards.
   */
  private static RequestQueue sQueue;
  /**
   * Used only by sendRequestForImage and created on this helper's first image request.
   */
  private RequestQueue mQueue;
  private String url = "";
  /**
   * Kept by reference and returned from getParams when Volley builds the body, so edits made after
   * construction are still sent.
   */
  private Map<String, String> map;
  private OnRequestBack requestBack = null;
  private OnRequestImageBack requestImageBack = null;
  /**
   * Used for the dialog and the queues; dissDialog casts it to Activity, so callers pass an
   * Activity.
   */
  Context context;
  private ProgressDialog mLoadingDialog;

  /**
   * Only stores its arguments; nothing is sent until one of the send methods runs.
   */
  public VolleyRequestNethelper(Context context, String url, Map<String, String> map) {
    this.context = context;

    this.url = url;
    this.map = map;
  }

  public void setOnResponse(OnRequestBack requestBack) {
    this.requestBack = requestBack;
  }

  public void setOnResponseImage(OnRequestImageBack requestImageBack) {
    this.requestImageBack = requestImageBack;
  }

  public void sendRequestForImage() {
    // Volley scales the decoded bitmap down to fit within 480x800. With RGB_565 at 2 bytes per
    // pixel, a full 480x800 image takes 480*800*2 = 768,000 bytes.
    ImageRequest imageRequest = new ImageRequest(
        url,
        new Response.Listener<Bitmap>() {
          @Override
          public void onResponse(Bitmap response) {

            requestImageBack.onResponse(response);
          }
        }, 480, 800, Bitmap.Config.RGB_565,
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            requestImageBack.onErroResponse(error);
          }
        });
    // One retry with multiplier 1.0: Volley adds the current timeout times the multiplier, so the
    // first try gets 30 s and the retry 60 s.
    imageRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
        1,
        1.0f));
    // Created from the given context on first use; later image requests through this helper reuse
    // it.
    if (mQueue == null) {
      mQueue = Volley.newRequestQueue(context);
    }
    mQueue.add(imageRequest);
    mQueue.start();
  }

  public void sendRequest() {
    // Shown before the request is queued, so the dialog covers the whole round trip until a
    // callback closes it.
    showDialog();
    StringRequest request = new StringRequestWithHeader(
        Request.Method.POST,
        url,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String s) {
            // The dialog is closed before the listener runs, so the listener can show its own UI
            // over a clear screen.
            dissDialog();
            requestBack.onResponse(s);
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
            dissDialog();
            requestBack.onErroResponse(volleyError);
          }
        }

    ) {
      @Override
      protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes these pairs as the form body of the POST.
        return map;
      }

      /**
       * Decodes the response body as UTF-8 regardless of the charset in the response headers.
       */
      @Override protected Response<String> parseNetworkResponse(NetworkResponse response) {

        String parsed = null;
        try {
          // Ignores any charset in the response headers and always decodes the bytes as UTF-8.
          parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
          // Every Java platform must support UTF-8, so this branch does not run in practice; if it
          // did, null would be passed on as the result.
          e.printStackTrace();
        }

        // Parsing the cache headers lets Volley's cache follow the server's caching headers for
        // this response.
        return Response.success(parsed,
            HttpHeaderParser.parseCacheHeaders(response));
      }
    };
    // The same retry rule as the image request gives 500 s for the first try and 1000 s for the
    // retry before the error listener runs.
    request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

    // newRequestQueue starts the queue it returns. Every request builds a new helper, so one
    // queue on the application context serves them all.
    if (sQueue == null) {
      sQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    sQueue.add(request);
  }

  /**
   * A helper reports each request through exactly one of these two methods.
   */
  public interface OnRequestBack {
    void onResponse(String response);

    void onErroResponse(VolleyError error);
  }

  public interface OnRequestImageBack {
    void onResponse(Bitmap bitmap);

    void onErroResponse(VolleyError error);
  }

  /**
   * Inner (non-static) request type that holds a reference to its helper; the two-argument
   * constructor uses StringRequest's default method instead of the one passed explicitly.
   */
  class StringRequestWithHeader extends StringRequest {

    public StringRequestWithHeader(int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
    }

    public StringRequestWithHeader(String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener) {
      super(url, listener, errorListener);
    }

    @Override public Map<String, String> getHeaders() throws AuthFailureError {
      // A fresh empty map each call, so no extra headers are added beyond what Volley sets itself.
      return new LinkedHashMap<>();
    }
  }

  protected void showDialog() {
    // Avoids stacking a second dialog while one is showing. Overlapping requests on one helper
    // share this dialog, so the first reply closes it.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      return;
    }

    mLoadingDialog = new ProgressDialog(context);
    mLoadingDialog.setCanceledOnTouchOutside(false);
    mLoadingDialog.setMessage("请稍候...");
    mLoadingDialog.show();
  }

  public void dissDialog() {
    // Once the activity is finishing, the dialog is left alone and goes away with the window.
    if (((Activity) context).isFinishing()) {
      return;
    }
    // The null check covers a call made before showDialog has ever run.
    if (mLoadingDialog != null) mLoadingDialog.dismiss();
  }
}
