// A stand-in for a part of the phone (not rebuilt): a Robolectric shadow giving a Bundle the phone's class loader.
package playservices;

import android.os.BaseBundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A Bundle made without a class loader keeps the one that loaded the Bundle class: on the phone the boot class
 * loader, which the JVM writes as null, and not Robolectric's sandbox loader. Code that reads a Bundle's fields
 * (as Gson does) then sees what it would see on the phone. Registered for every test and the start in
 * src/test/resources/robolectric.properties.
 */
@Implements(BaseBundle.class)
public class PhoneBundle {
    @RealObject private BaseBundle real;

    @Implementation
    protected void __constructor__(ClassLoader loader, int capacity) {
        Shadow.invokeConstructor(BaseBundle.class, real,
            ClassParameter.from(ClassLoader.class, loader), ClassParameter.from(int.class, capacity));
        if (loader == null) ReflectionHelpers.setField(BaseBundle.class, real, "mClassLoader", null);
    }
}
