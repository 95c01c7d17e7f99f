/*
 * Rebuilds the center screen's contact list each time the observed contact list changes. It
 * removes the previous rows, then gives each contact whose fields pass validation for its type an
 * inflated row with a label, an icon and a CenterContactClickListener. It then makes the contact
 * header and container visible. The validation here decides which rows can exist, so it must stay
 * in step with the fields CenterContactClickListener reads for the same type positions.
 */
package app.center.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;
import com.zalnerix.common.entities.api.CenterContactData;
import com.zalnerix.common.entities.api.TypeContact;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class CenterContactsObserver implements Observer {
    public final MainCenterFragment fragment;

    public CenterContactsObserver(MainCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        MainCenterFragment this$0 = this.fragment;
        // The value is cast without a check, so any emission that is not an ArrayList throws
        // ClassCastException.
        ArrayList<CenterContactData> it = (ArrayList) value;
        // A null list leaves the screen untouched. Otherwise the old rows are cleared before
        // anything is added, so repeated emissions do not stack duplicate rows.
        if (it != null) {
            ((LinearLayout) this$0.findCachedViewById(R.id.layout_contact_main_center)).removeAllViewsInLayout();
            // Rows are already cleared before this check, so an empty list removes the old rows
            // but leaves the header and container visibility as they were.
            if (!it.isEmpty()) {
                ((TextView) this$0.findCachedViewById(R.id.tv_contact)).setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this$0.getContext());
                for (CenterContactData item : it) {
                    // only contacts whose data is filled in (and links with https) are shown
                    boolean validItem = false;
                    // Uses the same ordinal positions as CenterContactClickListener, and shows a
                    // row only when the fields its tap action needs are present.
                    switch (item.getTypeContact().ordinal()) {
                        case 0: {
                            String phoneNumber = item.getPhoneNumber();
                            // Only the phone check rejects whitespace: a phone of "  " fails here,
                            // while the other fields only need to be non-empty.
                            validItem = phoneNumber != null && !StringsKt.isBlank(phoneNumber);
                            break;
                        }
                        case 1: {
                            String lat = item.getLat();
                            // Both coordinates must be non-empty, so a contact with only a
                            // latitude is skipped.
                            if (lat != null && lat.length() != 0) {
                                String lng = item.getLng();
                                validItem = lng != null && lng.length() != 0;
                            }
                            break;
                        }
                        case 2: {
                            String name = item.getName();
                            validItem = name != null && name.length() != 0;
                            break;
                        }
                        case 3: {
                            String email = item.getEmail();
                            validItem = email != null && email.length() != 0;
                            break;
                        }
                        case 4: {
                            String urlSite = item.getUrlSite();
                            if (urlSite != null && urlSite.length() != 0) {
                                String linkUrl = item.getUrlSite();
                                validItem = linkUrl != null && StringsKt.startsWith(linkUrl, "https://", false);
                            }
                            break;
                        }
                        case 5: {
                            String facebook = item.getFacebook();
                            if (facebook != null && facebook.length() != 0) {
                                String linkUrl = item.getFacebook();
                                validItem = linkUrl != null && StringsKt.startsWith(linkUrl, "https://", false);
                            }
                            break;
                        }
                        case 6: {
                            String instagram = item.getInstagram();
                            if (instagram != null && instagram.length() != 0) {
                                String linkUrl = item.getInstagram();
                                validItem = linkUrl != null && StringsKt.startsWith(linkUrl, "https://", false);
                            }
                            break;
                        }
                        case 7: {
                            String urlSite2 = item.getUrlSite();
                            if (urlSite2 != null && urlSite2.length() != 0) {
                                String linkUrl = item.getUrlSite();
                                validItem = linkUrl != null && StringsKt.startsWith(linkUrl, "https://", false);
                            }
                            break;
                        }
                        default:
                            // Throws if TypeContact gains a constant past position 7, which aborts
                            // the update after any rows already added.
                            throw new NoWhenBranchMatchedException();
                    }
                    if (validItem) {
                        // The row is inflated without a parent, so its XML layout_ attributes are
                        // not applied; addView then gives it the container's default layout
                        // params.
                        View itemView = inflater.inflate(R.layout.item_center_contact, (ViewGroup) null, false);
                        // A type with a string resource uses that text as its label. Otherwise
                        // only EXTERNAL_LINK falls back to the contact's name, and any other type
                        // keeps the layout's default text.
                        Number resourceString = item.getTypeContact().getResourceString();
                        if (resourceString != null) {
                            int intValue = resourceString.intValue();
                            ((TextView) itemView.findViewById(R.id.tv_contact_center_name)).setText(this$0.getString(intValue));
                        } else if (item.getTypeContact() == TypeContact.EXTERNAL_LINK) {
                            String name = item.getName();
                            if (name != null) {
                                ((TextView) itemView.findViewById(R.id.tv_contact_center_name)).setText(name);
                            }
                        }
                        ((ImageView) itemView.findViewById(R.id.iv_icon_contact_center)).setImageResource(item.getTypeContact().getResourceImage());
                        // Each row gets its own listener that holds this contact, so taps act on
                        // the row's data rather than on list positions.
                        itemView.setOnClickListener(new CenterContactClickListener(this$0, item));
                        ((LinearLayout) this$0.findCachedViewById(R.id.layout_contact_main_center)).addView(itemView);
                    }
                }
                ((LinearLayout) this$0.findCachedViewById(R.id.layout_contact_main_center)).setVisibility(View.VISIBLE);
            }
        }
    }
}
