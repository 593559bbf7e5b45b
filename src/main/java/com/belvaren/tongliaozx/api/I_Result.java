/*
 * One-method callback handing an implementer a boxed Boolean, which may be null.
 */
package com.belvaren.tongliaozx.api;

public interface I_Result {

    void setResult(Boolean result);
}
