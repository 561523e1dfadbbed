/*
 * Loads the saved authentication key and manager id into public fields from an encrypted JSON file
 * in the app data directory. load() first resets both fields to their defaults, so when no file
 * exists the defaults stay in place.
 */
package app.oil;

import ir.oilca.app.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.core.AesCrypto;
import app.core.IoHtmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthToken {
    public String authKey = "";
    public int Manager_Id = -1;
    public AesCrypto keyCodec= new AesCrypto("ENCRYPTION_KEY_PLACEHOLDER");
    public void load(){
        authKey="12345";
        Manager_Id =-1;
        try {
            File f = new File(MyApp.dataDir, "token.key");
            if (f.exists()) {
                FileInputStream is = new FileInputStream(f);
                String v = IoHtmlUtils.readStream(is);
                is.close();
                // The file holds encrypted text; keyCodec must decrypt it to JSON with
                // AuthenticateKey and Manager_Id entries, otherwise getString or getInt throws a
                // JSONException that is caught below.
                JSONObject object = new JSONObject(keyCodec.decrypt(v));
                authKey=object.getString("AuthenticateKey");
                Manager_Id =object.getInt("Manager_Id");
            }
        }catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }catch (IOException e)
        {
            e.printStackTrace();
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
}
