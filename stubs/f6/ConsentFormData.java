// Stand-in for the consent SDK's form data (unnamed in the app): a base URL (a) and the page (b).
package f6;

public final class ConsentFormData {
    public final String a;
    public final String b;

    public ConsentFormData(String baseUrl, String html) {
        this.a = baseUrl;
        this.b = html;
    }
}
