// Stand-in for JDeveloper's oracle.javatools.annotations.Concealed,
// written from its one use, on this project's package.
package oracle.javatools.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
public @interface Concealed
{
}
