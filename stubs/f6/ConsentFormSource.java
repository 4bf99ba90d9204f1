// Stand-in for the consent SDK's form source (unnamed in the app): a gives builders that carry the
// form's dependencies (n), b holds the form data once the consent request made one available.
package f6;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormSource {
    public final Factory a;
    public final AtomicReference<ConsentFormData> b;

    ConsentFormSource(c_2 dependencies, AtomicReference<ConsentFormData> formData) {
        this.a = new Factory(dependencies);
        this.b = formData;
    }

    public static final class Factory {
        private final c_2 dependencies;

        Factory(c_2 dependencies) {
            this.dependencies = dependencies;
        }

        public Builder b() {
            return new Builder(dependencies);
        }
    }

    public static final class Builder {
        public final Object n;
        public ConsentFormData o;

        Builder(c_2 dependencies) {
            this.n = dependencies;
        }
    }
}
