// Stand-in for retrofit2.ext.StandardResponse: marks a Retrofit method whose body is a StdResponse,
// for the call adapters to see.
package retrofit2.ext;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface StandardResponse {
}
