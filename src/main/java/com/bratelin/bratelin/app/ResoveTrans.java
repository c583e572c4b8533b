/*
 * Stores the chosen language in TinyDB and builds a Resources object localized to it. save writes
 * a flag under "savelang" and the model under "lang", storing a default model ("2","en") when
 * given null. load returns that same default until something has been saved. getResources uses the
 * saved model's name as the locale and needs the Context to be an Activity, because it reads
 * display metrics from its window.
 */
package com.bratelin.bratelin.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bratelin.bratelin.ini.TinyDB;

import java.util.Locale;

public class ResoveTrans {
    TinyDB tinyDB;
    Context context;
    public ResoveTrans(Context context) {
        this.context= context;
        TinySetup();
    }

    private void TinySetup(){
        tinyDB=new TinyDB(context);
    }
    public void save(TranslateModel translateModel){
      if (translateModel==null){
          tinyDB.putString("savelang","0");
          tinyDB.putObject("lang",new TranslateModel("2","en"));
      }else {
          tinyDB.putString("savelang","1");
          tinyDB.putObject("lang",translateModel);
      }
    }
    public String setValueSave (){
        return  tinyDB.getString("savelang");
    }
    public TranslateModel load(){
         // An empty flag means save has never run, so the default is returned without reading
         // "lang".
         if (tinyDB.getString("savelang").equals("")){
            return  new TranslateModel("2","en");
         }else {
             return  tinyDB.getObject("lang",TranslateModel.class);
        }
    }


    private Resources setlocale(String language){
        Configuration config= context.getResources().getConfiguration();
        config.locale= new Locale(language);
        // Metrics come from the activity's display, so a Context that is not an Activity throws
        // ClassCastException on the next line.
        DisplayMetrics metrics= new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return  new Resources(context.getAssets(),metrics,config);
    }
    /**
     * Builds a fresh Resources object on every call, re-reading the saved language each time.
     */
    public Resources getResources() {
        return  setlocale(load().getName());
    }
}
