package app.listeners;

import activity.BuySludgeActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Dialog updates are posted to MyApp.mainHandler rather than made inside these callbacks.
 */
public class SludgeBuyCallback implements Callback
{

    public final BuySludgeActivity activity;
    public final SweetAlertDialog dialog;

    public SludgeBuyCallback(BuySludgeActivity activity, SweetAlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        e.printStackTrace();
        MyApp.mainHandler.post(new ServerErrorDialogRunnableOne(dialog));
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        try
        {
            // The status must be a success and the body must parse as a JSON object; its fields
            // are not read. Any exception, including a null body, shows the second error dialog.
            String rspString = response.body().string();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // Throws when the response is not a JSON object
            new JSONObject(rspString);
            MyApp.mainHandler.post(new RequestSuccessRunnable(this, dialog));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            MyApp.mainHandler.post(new ServerErrorDialogRunnableTwo(dialog));
        }
    }
}
