/** Handler Factories for ADF Logging<p>
 *
 * This package contains the classes for the ADF logging handler
 * factories.
 *
*/
@Concealed
package oracle.adf.share.logging.handler;

import oracle.javatools.annotations.Concealed;
