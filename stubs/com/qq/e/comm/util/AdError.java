// Stand-in for the Tencent GDT ad SDK's error type (an ad service is not rebuilt here).
package com.qq.e.comm.util;

/**
 * Has no members here, unlike the SDK's, which gives an error code and message.
 */
public class AdError {
}
