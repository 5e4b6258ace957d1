/*
 * Base64-encodes and decodes byte arrays through JavaMail's MimeUtility stream wrappers, holding
 * all data in memory. Each method rethrows any failure wrapped in a plain Exception. Each closes
 * its streams in finally, ignoring errors from those closes.
 */
package com.talderex.congmingtou.util.security.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.mail.internet.MimeUtility;

/**
 * <p>
 * Title:base64加解密算法工具类
 * </p>
 *
 */
public class Base64 {

    /**
     * 
     * Description:对数据进行BASE64算法编码
     *
     * @param data 待编码的数据
     * @return 经过BASE64算法编码后的数据
     * @throws Exception
     */
    public static byte[] encode(byte[] data) throws Exception {
        ByteArrayOutputStream baos  = null;
        OutputStream          b64os = null;

        try {
            baos = new ByteArrayOutputStream();
            b64os = MimeUtility.encode(baos, "base64");
            b64os.write(data);
            // The encoder must be closed before toByteArray so it writes its final partial group
            // and padding. Reading baos first would drop the trailing output.
            b64os.close();

            return baos.toByteArray();
        }
        catch (Exception e) {
            throw new Exception(e);
        }
        finally {
            if (null != baos) {
                try {
                    baos.close();
                }
                catch (Exception e) {
                    // donothing
                }
            }

            if (null != b64os) {
                try {
                    b64os.close();
                }
                catch (Exception e) {
                    // donothing
                }
            }
        }
    }

    /**
     * 
     * Description:对数据进行BASE64算法解码
     *
     * @param data 待解码的数据
     * @return 经过BASE64算法解码后的数据
     * @throws Exception
     */
    public static byte[] decode(byte[] data) throws Exception {

        ByteArrayInputStream bais    = null;
        InputStream          b64is   = null;

        try {
            bais = new ByteArrayInputStream(data);
            b64is = MimeUtility.decode(bais, "base64");

            // Decoded output is never longer than its Base64 input (four characters give at most
            // three bytes), so data.length is enough room.
            byte[] tmp = new byte[data.length];
            int    n   = b64is.read(tmp);
            byte[] res = new byte[n];
            // The buffer is trimmed to the count actually read. For example, an 8-byte input
            // ending in two padding characters gives n = 4 and a 4-byte result.
            System.arraycopy(tmp, 0, res, 0, n);

            return res;
        }
        catch (Exception e) {
            throw new Exception(e);
        }
        finally {
            if (null != bais) {
                try {
                    bais.close();
                }
                catch (Exception e) {
                    // donothing
                }
            }

            if (null != b64is) {
                try {
                    b64is.close();
                }
                catch (Exception e) {
                    // donothing
                }
            }
        }
    }
}
