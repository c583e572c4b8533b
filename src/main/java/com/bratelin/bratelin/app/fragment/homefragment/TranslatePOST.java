/*
 * Request body that Gson turns into a JSON object with a method name and params holding the text
 * and a language string.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import com.google.gson.annotations.SerializedName;

public class TranslatePOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public TranslatePOST (String method,Params params){
        this.method = method;
        this.params = params;
    }

    public static class Params{
        @SerializedName("text")
        String text;

        @SerializedName("lang")
        String lang;

        public Params (String text,String lang){
            this.text = text;
            this.lang = lang;
        }
    }
}
