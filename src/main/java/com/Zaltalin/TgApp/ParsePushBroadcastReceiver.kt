/*
 * Turns incoming Parse push broadcasts into a local notification that reopens MainActivity.
 * onReceive reads the JSON under the com.parse.Data extra, takes the type and idPush from its
 * nested "data" string, and takes the text from the "body" of its "alert" string. For type 1 or 4
 * it first sends an app-wide broadcast, then calls showNotification, which packs the type, message
 * and id into the intent that MainActivity reads back. If JSON parsing fails, the error is printed
 * and the push is dropped.
 */
package com.Zaltalin.TgApp

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import com.proyecto.be24fit.R
import org.json.JSONException
import org.json.JSONObject

class ParsePushBroadcastReceiver : BroadcastReceiver() {

    /**
     * Every notification uses this same id, so a new push replaces the one already shown instead
     * of adding another.
     */
    private val notificationId = 1

    private fun showNotification(contextLocal: Context, message: String, type: Int, idPush: Int) {
        try {
            val intent = Intent(contextLocal, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("PUSH_TYPE_KEY", type)
            intent.putExtra("PUSH_MESSAGE", message)
            intent.putExtra("PUSH_ID", idPush)
            // FLAG_IMMUTABLE exists only from API 23. With request code 0 and FLAG_UPDATE_CURRENT,
            // each new push rewrites the extras of the single pending intent.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getActivity(contextLocal, 0, intent, flag)
            val bitmapDrawable = BitmapDrawable(contextLocal.resources, BitmapFactory.decodeResource(contextLocal.resources, R.drawable.ic_small_icon))
            // This channel id must match the channel App registers at startup; otherwise API 26+
            // devices do not show the notification.
            val notificationBuilder = NotificationCompat.Builder(contextLocal, "my_channel_id_01")
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_notificaciones)
            notificationBuilder.setLargeIcon(bitmapDrawable.bitmap)
            notificationBuilder.setContentTitle(contextLocal.resources.getString(R.string.app_name))
            notificationBuilder.setContentText(message)
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
            val text = NotificationCompat.BigTextStyle()
            text.bigText(message)
            notificationBuilder.setStyle(text)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setAutoCancel(true)
            val notificationManager =
                contextLocal.getSystemService("notification") as NotificationManager
            notificationManager.notify(notificationId, notificationBuilder.build())
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null)
            return
        val dataKey = "com.parse.Data"
        val jSONData = intent.getStringExtra(dataKey)
        var jSON: JSONObject? = null
        try {
            jSON = JSONObject(jSONData)
        } catch (exc: JSONException) {
            exc.printStackTrace()
        }
        var contentData = jSON?.optString("data", null)
        val message = jSON?.optString("alert", null)
        contentData?.also { value ->
            try {
                val json = JSONObject(value)
                // "tipo" wins when present; otherwise "type" is required, and a missing key throws
                // JSONException, which ends handling without a notification. Example:
                // {"tipo":"4","idPush":7} gives type 4 and idPush 7.
                var type = if (json.has("tipo"))
                    json.getString("tipo").toInt()
                else
                    json.getString("type").toInt()
                // A missing or non-integer idPush becomes -1 rather than aborting the push.
                val idPush = try {
                    json.getInt("idPush")
                } catch (exc: Exception) {
                    -1
                }
                if ((type == 1 || type == 4) && message != null) {
                    // The alert value is itself a JSON string, so it is parsed again to extract
                    // the body used as the notification text.
                    val body = JSONObject(message).getString("body")
                    if (context == null)
                        return
                    val intent = Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
                    intent.putExtra("THERE_NOTIFICATIONS", true)
                    context.sendBroadcast(intent)
                    this.showNotification(context, body, type, idPush)
                }
            } catch (e2: JSONException) {
                e2.printStackTrace()
            }
        }
    }
}
