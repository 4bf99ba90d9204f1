/*
 * Reads the body of a configuration response as text, drops every line break, and splits it on
 * ';'. When there are at least four fields, it commits the first two as strings and the next two
 * as integers into the activity's preference editor. If parsing fails, it commits the activity's
 * default values under the same four keys. Fewer than four fields, or a failed request, leaves the
 * stored settings untouched.
 */
package app.settings;

import com.norbefen.health_app.MainActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * ConfigLoadListener - Reads the ad configuration returned by the server (values
 * separated by ';', line breaks removed) and stores it in the preferences; falls
 * back to the activity's defaults when a value cannot be parsed.
 */
public final class ConfigLoadListener implements okhttp3.Callback {
    public ConfigLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    /**
     * A failed call is ignored, so the previously committed ad settings stay in effect.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e){
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Asks the source to buffer up to 99999 bytes and reads from a clone, so at most that many
        // bytes are decoded even for a longer body.
        okio.BufferedSource responseContent = response.body().source();
        responseContent.request(99999L);
        okio.Buffer responseBuffer = responseContent.getBuffer().clone();
        // The buffer may hold more than was requested, so anything past the first 99999 bytes is
        // cut off by copying only that prefix into a fresh buffer.
        if (responseBuffer.size() > 99999L) {
            long size = 99999L;
            okio.Buffer buffer = new okio.Buffer();
            buffer.write(responseBuffer, size);
            responseBuffer.clear();
            responseBuffer = buffer;
        }
        okhttp3.MediaType contentType = response.body().contentType();
        String plainTextResponse;
        try {
            // Uses the content-type charset when it names a valid one; otherwise it falls back to
            // UTF-8.
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                try {
                    String charsetName = contentType.parameter("charset");
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException unused) {
                }
            }
            // readBomAsCharset lets a byte-order mark at the start of the data override the
            // charset chosen above.
            plainTextResponse = responseBuffer.readString(okhttp3.internal.Util.readBomAsCharset(responseBuffer, charset));
        } finally {
            // The buffer and the response are released even if decoding throws.
            okhttp3.internal.Util.closeQuietly(responseBuffer);
            okhttp3.internal.Util.closeQuietly(response);
        }
        // Removes each '\n' by appending the text between newlines. For example, "b;i\n;5;1"
        // becomes "b;i;5;1". The builder is sized one below the length because at least one
        // character is dropped.
        int start = StringsKt.indexOf(plainTextResponse, "\n", 0, false);
        if (start >= 0) {
            int capacity = -1 + plainTextResponse.length() + 0;
            if (capacity < 0) {
                throw new OutOfMemoryError();
            }
            StringBuilder builder = new StringBuilder(capacity);
            int from = 0;
            do {
                builder.append(plainTextResponse, from, start).append("");
                from = start + 1;
                if (start >= plainTextResponse.length()) {
                    break;
                }
                start = StringsKt.indexOf(plainTextResponse, "\n", from, false);
            } while (start > 0);
            builder.append(plainTextResponse, from, plainTextResponse.length());
            String result = builder.toString();
            plainTextResponse = result;
        }
        // Split keeps empty fields, so "b;;5;1" still gives four parts, with an empty second one.
        List<String> responseParts = StringsKt.split(plainTextResponse, new String[]{";"}, false, 0);
        // Fields beyond the fourth are ignored, and with fewer than four nothing is written.
        if (responseParts.size() >= 4) {
            try {
                this.activity.getEditor().putString("bannerAd", responseParts.get(0));
                this.activity.getEditor().putString("interAd", responseParts.get(1));
                // Fields 2 and 3 must be plain integers. For example, "b;i;5;1" stores
                // clickDayLimit 5 and choiceBanner 1, while "b;i;x;1" throws and triggers the
                // fallback below.
                this.activity.getEditor().putInt("clickDayLimit", Integer.parseInt(responseParts.get(2)));
                this.activity.getEditor().putInt("choiceBanner", Integer.parseInt(responseParts.get(3)));
                this.activity.getEditor().commit();
            } catch (Exception exp) {
                this.activity.getEditor().putString("bannerAd", this.activity.bannerAdUnitId);
                this.activity.getEditor().putString("interAd", this.activity.testBannerAdId);
                this.activity.getEditor().putInt("clickDayLimit", this.activity.maxClicksPerDay);
                this.activity.getEditor().putInt("choiceBanner", this.activity.defaultBannerChoice);
                this.activity.getEditor().commit();
            }
        }
    }
}
