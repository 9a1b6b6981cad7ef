/*
 * Computes a SHA-1 digest of each signing certificate of the running package and logs each as
 * lowercase hex under the tag "SHA-1". Nothing is returned, and a missing package or algorithm is
 * only printed.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SHA1Util {

    fun getSHA1Fingerprint(context: Context) {
        try {
            val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA-1")
                md.update(signature.toByteArray())
                val digest = md.digest()
                val toRet = StringBuilder()

                for (i in digest.indices) {
                    val b = digest[i]
                    // Kotlin's Byte formats as unsigned here, so -1 becomes "ff"; the 20-byte
                    // digest yields 40 characters.
                    toRet.append(String.format("%02x", b))
                }
                Log.d("SHA-1", toRet.toString())
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

}
