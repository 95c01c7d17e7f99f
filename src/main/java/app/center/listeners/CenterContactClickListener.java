/*
 * Handles a tap on one center contact row by starting the system action that fits the contact's
 * type: dialing a phone number, showing coordinates on a map, composing an email, opening a web
 * page in a Custom Tab, or opening a Facebook or Instagram link. CenterContactsObserver creates
 * one instance per displayed row and passes the fragment, whose context and activity start each
 * intent, along with the row's contact. If the field a type needs is missing, the tap does
 * nothing. Only the email and web-page branches catch a failure to start an activity, and they
 * answer it with a toast.
 */
package app.center.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.CenterContactData;

import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CenterContactClickListener implements View.OnClickListener {
    public final MainCenterFragment fragment;
    public final CenterContactData contact;

    public CenterContactClickListener(MainCenterFragment fragment, CenterContactData contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MainCenterFragment this$0 = this.fragment;
        CenterContactData contact = this.contact;
        // The switch branches on the enum constant's position, so cases 0 to 7 follow the
        // declaration order of TypeContact. Reordering or inserting constants there silently
        // changes which action a row triggers, and any position past 7 does nothing.
        switch (contact.getTypeContact().ordinal()) {
            case 0: {
                String phone = contact.getPhoneNumber();
                if (phone != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in. For example,
                    // "600123123" becomes the URI tel:600123123, and the user still has to press
                    // call.
                    this$0.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(Intrinsics.stringPlus("tel:", phone))));
                    return;
                }
                return;
            }
            case 1:
                if (contact.getLat() != null && contact.getLng() != null) {
                    // Builds a geo URI at zoom 16 whose q parameter repeats the coordinates with
                    // the contact name as the pin label. For example, lat 40.4, lng -3.7 and name
                    // Gym give geo:40.4,-3.7?z=16&q=40.4,-3.7(Gym).
                    this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(FormatUtils.newBuilderWithString("geo:").append((Object) contact.getLat()).append(',').append((Object) contact.getLng()).append("?z=16&q=").append((Object) contact.getLat()).append(',').append((Object) contact.getLng()).append('(').append((Object) contact.getName()).append(')').toString())));
                    return;
                }
                return;
            // This contact type only shows a fixed placeholder toast and starts no intent.
            case 2:
                Toast.makeText(this$0.getContext(), "Work in progress", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // Only ActivityNotFoundException, which is raised when no app handles mailto, is
                // caught and turned into an error toast.
                try {
                    String email = contact.getEmail();
                    if (email != null) {
                        this$0.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(Intrinsics.stringPlus("mailto:", email))));
                        return;
                    }
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this$0.requireContext(), R.string.txt_contact_email_center_error, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4: {
                String url = contact.getUrlSite();
                if (url == null) {
                    return;
                }
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                Context ctx = this$0.requireContext();
                // open the page in a Custom Tab
                try {
                    // Builds a Custom Tabs VIEW intent by hand. Putting the session key, even with
                    // a null binder, is what asks a Custom Tabs browser to show the page as a tab,
                    // and the toolbar takes the corporate color.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle extras = new Bundle();
                    BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", (IBinder) null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(ctx, R.color.corporate_color));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(url));
                    ContextCompat.startActivity(ctx, intent, null);
                    return;
                } catch (Exception e) {
                    // Any failure, including no browser that can handle the URL, ends in a long
                    // toast instead of a crash.
                    FormatUtils.showToastFromResource(ctx, R.string.txt_url_browser_not_found, ctx, Toast.LENGTH_LONG);
                    return;
                }
            }
            case 5: {
                String facebookUrl = contact.getFacebook();
                if (facebookUrl != null) {
                    // The link is started from the host activity; while the fragment has no
                    // activity, the tap is ignored.
                    Activity activity = this$0.getActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(facebookUrl)));
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                String instaUrl = contact.getInstagram();
                if (instaUrl != null) {
                    // Works the same way as the Facebook branch, but with the Instagram link.
                    Activity activity = this$0.getActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instaUrl)));
                        return;
                    }
                    return;
                }
                return;
            }
            // Follows the same Custom Tab flow as the case 4 branch and reads the same site URL.
            case 7: {
                String url2 = contact.getUrlSite();
                if (url2 == null) {
                    return;
                }
                Context ctx2 = this$0.requireContext();
                // open the page in a Custom Tab
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    Bundle extras2 = new Bundle();
                    BundleCompat.putBinder(extras2, "android.support.customtabs.extra.SESSION", (IBinder) null);
                    intent2.putExtras(extras2);
                    intent2.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(ctx2, R.color.corporate_color));
                    intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent2.setData(Uri.parse(url2));
                    ContextCompat.startActivity(ctx2, intent2, null);
                    return;
                } catch (Exception e) {
                    FormatUtils.showToastFromResource(ctx2, R.string.txt_url_browser_not_found, ctx2, Toast.LENGTH_LONG);
                    return;
                }
            }
            default:
                return;
        }
    }
}
