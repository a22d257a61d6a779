/*
 * Drives the WhatsApp chat screen and the settings screen under Robolectric, each reached the way
 * a user would: through a drawer item on the main screen, whose started intent is then used to
 * build the target activity. Chat tests type a number and a message, then read the intent or toast
 * the send button produces. Settings tests fire preference listeners directly and check the
 * started intents, the stored preferences and the consent dialog. TestApp.offline() runs before
 * every test, and Robolectric gives each test a fresh application, so stored choices last only
 * within one test.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import static com.daltevex.statusdownloaderforwhatsapp.TestApp.app;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.ads.mediation.admob.AdMobAdapter;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatAndSettingsTest {
    @Before
    public void offline() {
        TestApp.offline();
    }

    /** Picks a drawer item on the main screen and starts the screen it asks for. */
    private static <T extends Activity> T openFromDrawer(int item, Class<T> screen) {
        StartActivity start = launch();
        ((NavigationView) start.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Idling the main looper runs the work the menu action posts, so the started intent is
        // queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // Building the screen from the very intent the drawer sent passes along any extras it
        // carried.
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static WhatsAppChat chatWith(String number, String message) {
        WhatsAppChat chat = openFromDrawer(R.id.nav_whatsend, WhatsAppChat.class);
        ((EditText) chat.findViewById(R.id.chatNumber)).setText(number);
        ((EditText) chat.findViewById(R.id.chatMessage)).setText(message);
        // Clears intents queued while opening the screen, so the next started activity a test
        // reads is the one the send button started.
        shadowOf(app()).clearNextStartedActivities();
        chat.findViewById(R.id.chatSend).performClick();
        return chat;
    }

    private static PreferenceFragment settings() {
        SettingsActivity activity = openFromDrawer(R.id.nav_manage, SettingsActivity.class);
        // The settings activity must host its PreferenceFragment in the content view, or this cast
        // fails the test.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static Intent click(PreferenceFragment settings, String key) {
        Preference preference = settings.findPreference(key);
        // Calls the preference's click listener directly instead of clicking a view, so a
        // preference with no listener throws here. The result is null when the click starts
        // nothing.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return shadowOf(settings.getActivity()).getNextStartedActivity();
    }

    private static void answerConsent(int button) {
        // Only the most recent dialog is answered, and it must already be showing. Idling
        // afterwards lets the work the answer posts run before the test checks any state.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatOpensWhatsAppsSendLink() {
        WhatsAppChat chat = chatWith("+1 555-0100", "Hi there & bye");

        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // Only the digits of the number survive, so "+1 555-0100" gives 15550100. The message is
        // percent-encoded, with spaces as %20 and the ampersand as %26, so it can't split the
        // query.
        assertEquals("https://api.whatsapp.com/send?phone=15550100&text=Hi%20there%20%26%20bye", sent.getDataString());
    }

    @Test
    public void chatRefusesAnEmptyNumber() {
        // A number made of one space counts as empty, so nothing is started.
        WhatsAppChat chat = chatWith(" ", "Hi");

        assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void chosenFolderIsStoredAndShown() {
        PreferenceFragment settings = settings();
        Intent chooser = click(settings, "path");
        assertEquals(DirectoryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser must be able to start from this intent without finishing at once.
        assertFalse(Robolectric.buildActivity(DirectoryChooserActivity.class, chooser).setup().get().isFinishing());

        Intent chosen = new Intent().putExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR, "/storage/Saved");
        // Feeds the chooser's answer back as if the user had picked /storage/Saved.
        shadowOf(settings.getActivity()).receiveResult(chooser, DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED, chosen);

        Context context = settings.getActivity();
        // The folder is stored under "path" in the preferences file named by
        // R.string.pref_appname, and it also becomes the item's summary.
        assertEquals("/storage/Saved", context.getSharedPreferences(context.getString(R.string.pref_appname), 0).getString("path", null));
        assertEquals("/storage/Saved", settings.findPreference("path").getSummary().toString());
    }

    @Test
    public void notificationSwitchesAreCopiedToTheAppsPreferences() {
        PreferenceFragment settings = settings();
        String notification = app().getString(R.string.pref_notification);
        String hide = app().getString(R.string.pref_hidenotification);

        for (String key : new String[]{notification, hide}) {
            SwitchPreference toggle = (SwitchPreference) settings.findPreference(key);
            // Turns the notification switch off (false) and the hide switch on (true). The
            // listener must return true, or the change is not accepted.
            assertTrue(toggle.getOnPreferenceChangeListener().onPreferenceChange(toggle, key.equals(hide)));
        }

        SharedPreferences appPrefs = app().getSharedPreferences(app().getString(R.string.pref_appname), 0);
        // The defaults are the opposite of the expected values, so these checks pass only if the
        // listener wrote both keys.
        assertFalse(appPrefs.getBoolean(notification, true));
        assertTrue(appPrefs.getBoolean(hide, false));
    }

    @Test
    public void itemsOpenTheirScreensAndLinks() {
        PreferenceFragment settings = settings();
        String id = app().getPackageName();

        assertEquals(Howtouse.class.getName(), click(settings, "helpapp").getComponent().getClassName());
        assertEquals(config.SettingsAPP.privacy_policy_url, click(settings, "privacy").getDataString());
        // Both the mail subject and the store link carry the package name.
        assertEquals("mailto:help@mail.example?subject=" + id, click(settings, "contactme").getDataString());
        assertEquals("market://details?id=" + id, click(settings, "rateus").getDataString());
        Intent share = click(settings, "sharethisapp");
        // Sharing goes through a chooser rather than a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void consentItemIsEnabledInTheEeaAndAsksAgain() {
        PreferenceFragment settings = settings();
        Preference consent = settings.findPreference("consent");
        // No choice is stored yet: the item waits for the user's answer.
        assertFalse(consent.isEnabled());
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        assertTrue(consent.isEnabled());
        // Accepting leaves the ad request without any AdMob extras bundle.
        assertNull(ConsentSDK.getAdRequest(app()).getNetworkExtrasBundle(AdMobAdapter.class));

        // With the choice stored, the item is enabled at once, and a click asks again.
        settings = settings();
        consent = settings.findPreference("consent");
        assertTrue(consent.isEnabled());

        // Counting the shown dialogs before the click proves the click opened exactly one new
        // dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        consent.getOnPreferenceClickListener().onPreferenceClick(consent);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        // Declining adds the AdMob extra npa=1, which asks for non-personalized ads.
        assertEquals("1", ConsentSDK.getAdRequest(app()).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
