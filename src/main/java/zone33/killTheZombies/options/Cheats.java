/*
 * Code entry for game bonuses. showDialog builds a dialog with a text field, and its Ok button
 * passes the typed text to checkCode. checkCode matches the text against fixed codes, applies
 * level unlocks, star grants or weapon unlocks through the UserData and WeaponCatalogue
 * singletons, and confirms each with a toast. Cancel does nothing, and checkCode can also be
 * called directly with any Context.
 */
package zone33.killTheZombies.options;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.weapons.BaseWeapon;
import zone33.killTheZombies.weapons.WeaponCatalogue;

public class Cheats {


	public static void showDialog(final MenuActivity ctx) {
		// The dialog is built and shown inside a Runnable posted to the UI thread, because Android
		// dialogs must be created there; this lets callers on other threads, such as the engine's,
		// use it.
		ctx.runOnUiThread(new Runnable() {
			public void run() { 

				AlertDialog.Builder alert = new AlertDialog.Builder(ctx);

				alert.setTitle("CODE");
				alert.setMessage("Enter Code");

				// Set an EditText view to get user input 
				final EditText input = new EditText(ctx);
				alert.setView(input);

				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Editable value = input.getText();
						// The field is read only when Ok is pressed, so the check sees whatever
						// text is there at that moment.
						checkCode(value.toString(),ctx);
					}
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

				alert.show();
			}
		});
	}

	/**
	 * Matching is exact and case-sensitive, and code must not be null. The checks are independent
	 * ifs rather than else-ifs, so the combined code shared by the weapon branches unlocks all ten
	 * weapons in one call and shows ten toasts. Text that matches nothing has no effect and shows
	 * no message.
	 */
	public static void checkCode(String code,Context ctx) {
		if (code.equals("KTZLVLUP")) {
			UserData.getInstance().unlockNextLevel();
			Toast.makeText(ctx,"Next level unloked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZSTARS")) {
			// Stars are read and written back with the bonus added, so 250 stars become 1250.
			UserData.getInstance().setStars( UserData.getInstance().getStars() + 1000);
			Toast.makeText(ctx,"1.000 more stars!!",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZSUPERSTARS")) {
			UserData.getInstance().setStars( UserData.getInstance().getStars() + 10000);
			Toast.makeText(ctx,"10.000 more stars!!",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZROCKS")  || code.equals("KTZKTZKTZKTZ")) {
			// Each single-weapon unlock passes false as the second argument to unlockWeapon; the
			// catch-all code at the end uses unlockAllAtMaxLevel instead.
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.ROCK_ID, false);
			Toast.makeText(ctx,"Rocks unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZWRECKING")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.WRECKING_BALL_ID, false);
			Toast.makeText(ctx,"Wrecking ball unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZANTIGRAVITY")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.ANTIGRAVITY_ID, false);
			Toast.makeText(ctx,"Antigravity unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZMINES")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.MINE_ID, false);
			Toast.makeText(ctx,"Mines unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZFROST")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.FROSTBOMB_ID, false);
			Toast.makeText(ctx,"Frost bomb unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZHANDGUN")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.HANDGUN_ID, false);
			Toast.makeText(ctx,"Handgun unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZGRENADE")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.GRENADE_ID, false);
			Toast.makeText(ctx,"Grenade unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZTIME")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.STOPTIME_ID, false);
			Toast.makeText(ctx,"Stop time unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZBIGBOX")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.BIG_BOX_ID, false);
			Toast.makeText(ctx,"Big box unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZTHUNDER")  || code.equals("KTZKTZKTZKTZ")) {
			WeaponCatalogue.getInstance().unlockWeapon(BaseWeapon.LIGHTNING_ID, false);
			Toast.makeText(ctx,"Lightning unlocked",Toast.LENGTH_LONG).show();
		}
		if (code.equals("KTZALLALL"))  {
			// Unlocks every weapon at max level and every level, but grants no stars.
			WeaponCatalogue.getInstance().unlockAllAtMaxLevel();
			UserData.getInstance().unlockAllLevels();
			Toast.makeText(ctx,"ALL UNLOCKED",Toast.LENGTH_LONG).show();
		}
	}

}
