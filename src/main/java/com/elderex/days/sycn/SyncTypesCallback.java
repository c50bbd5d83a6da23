/*
 * Callback for uploading the types value. When the server answers exactly "success", the value is
 * stored under "types" in the default MMKV store. Any other reply leaves the stored value
 * untouched, and a network failure is only logged.
 */
package com.elderex.days.sycn;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import app.net.ApiClient;

public class SyncTypesCallback implements ApiClient.Callback {
    public final String value;

    public SyncTypesCallback(CreateTimeCollectorThread owner, String value) {
        this.value = value;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String string = response.body().string();
        response.close();
        if (string.equals("success")) {
            MMKV.defaultMMKV().encode("types", value);
        }
    }
}
