package zone33.killTheZombies;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.Vector;

public class UserData {
	//Static information: max number of levels and chapters
	private static final String PREFS_NAME = "KZT_USERDATA";
	private static final int MAX_LEVEL = 15;
	private static final int CHAPTERS = 1;
	private static UserData INSTANCE;
	
	//Local variables to store user progression on the game
	private int mPlayTimes; //Number of times the user has played this game
	private int mStars; //Number of stars obtained
	private int mUnlockedLevels; // Number of Levels Unlocked by the player
	private boolean mBackgroundEnabled;
	private boolean mAdsEnabled;
	
	private String mLastDayPlayed;
	private int mLevelsPlayedToday;
	private Vector<Integer> mLevelsTimesPlayed = new Vector<Integer>();
	private IStarsUpdatedListener mStarsUpdateListener; 
	
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mEditor;
	
	/**
	 * Package-private so that getInstance is the usual way to get the shared object.
	 */
	UserData()
	{
		//Constructor
	}
	
	public static UserData getInstance()
	{
		if (INSTANCE == null) {
			INSTANCE = new UserData();
		}
		return INSTANCE;
	}
	
	/**
	 * Only the first call loads anything. Later calls keep the first context's preferences. Every
	 * setter uses mEditor, so init must run before any of them.
	 */
	public void init(Context context){
		
		//If it has not been initialized yet
		if(mSettings == null){
			//Load the information of the user if exist
			mSettings = context.getSharedPreferences(PREFS_NAME, 0);
			
			mEditor = mSettings.edit();
			mPlayTimes = mSettings.getInt("playTimes", 0); // defaults to 0 if not found (first time)
			mUnlockedLevels = mSettings.getInt("unlockedLevels", 1); //If levels not found, default is 1
			mStars = mSettings.getInt("stars", 0); //Stars in an integer, so they can be incremented and decremented easily
			mBackgroundEnabled = mSettings.getBoolean("background", true);
			mAdsEnabled = mSettings.getBoolean("adsEnabled", true);
			
			mLevelsPlayedToday = mSettings.getInt("levelsPlayed", 0);
			// "firstTime" never matches a string from getTodayString, so the first day always
			// counts as a new day.
			mLastDayPlayed = mSettings.getString("lastDayPlayed", "firstTime");
			
			//Load levels played providing a level number (18 tracked slots)
			for(int i=0; i < 18; i++){
				mLevelsTimesPlayed.add(mSettings.getInt("level"+i, 0));				
			}
		}
	}
	
	public SharedPreferences getSettings(){
		return mSettings;
	}
	
	public SharedPreferences.Editor getEditor(){
		return mEditor;
	}
	
	public int getPlayTimes() {
		return mPlayTimes;
	}
	
	public void setPlayTimes(int n){
		mPlayTimes = n;
		mEditor.putInt("playTimes", mPlayTimes);
		mEditor.commit();
	}
	
	public int getStars() {
		//Stored star amount, not calculated with the information per level
		return mStars;
	}
	
	/**
	 * The listener runs only after the new value is committed.
	 */
	public void setStars(int n){
		mStars = n;
		mEditor.putInt("stars", mStars);
		mEditor.commit();
		
		if(mStarsUpdateListener != null)
			mStarsUpdateListener.onStarsUpdated();
	}
	
	public void setStarsUpdatedListener(IStarsUpdatedListener onUpdatedlistener){
		mStarsUpdateListener = onUpdatedlistener;
	}
	
	public int getMaxUnlockedLevel() {
		//returns the current number of levels unlocked
		return mUnlockedLevels;
	}
	
	public int getMaxLevel(){
		return MAX_LEVEL;
	}
	
	public int getMaxChapters(){
		return CHAPTERS;
	}
	
	public boolean isBackgroundEnabled(){
		return mBackgroundEnabled;
	}
	
	public boolean areAdsEnabled(){
		return mAdsEnabled;
	}
	
	public boolean isPurchased(String id){
		return mSettings.getBoolean(id, false);
	}
	
	public String getLastDayPlayed(){
		return mLastDayPlayed;
	}
	
	/**
	 * Returns false and writes nothing for indices of 18 or more.
	 */
	public boolean incrementLevelPlayedTimes(int levelNumber){
		//Just increment the level number by the provided id
		if(levelNumber < 18){
			mLevelsTimesPlayed.set(levelNumber, mLevelsTimesPlayed.get(levelNumber)+1);
			mEditor.putInt("level"+levelNumber, mLevelsTimesPlayed.get(levelNumber));
			mEditor.commit();	
			return true; //operation completed
		}else{
			return false; //means there is an error
		}
	}
	
	/**
	 * Returns -1 for indices of 18 or more.
	 */
	public int getLevelPlayedTimes(int levelNumber){
		//Return the number of times a level has been played.
		if(levelNumber < 18)
			return mLevelsTimesPlayed.get(levelNumber);
		else
			return -1; //Return negative if there is any problem
	}
	
	public void addPlayTimes(){
		mPlayTimes++;
		mEditor.putInt("playTimes", mPlayTimes);
		mEditor.commit();
	}
	
	public void unlockNextLevel(){
		mUnlockedLevels++;
		mEditor.putInt("unlockedLevels", mUnlockedLevels);
		mEditor.commit();
	}
	
	public void unlockAllLevels(){
		mUnlockedLevels = MAX_LEVEL;
		mEditor.putInt("unlockedLevels", mUnlockedLevels);
		mEditor.commit();
	}
	
	public void setBackgroundEnabled(boolean isEnabled){
		mBackgroundEnabled = isEnabled;
		mEditor.putBoolean("background", mBackgroundEnabled);
		mEditor.commit();
	}
	
	public void setAdsEnabled(boolean isEnabled){
		// The change is ignored unless the "killthezombies.noads" purchase flag is stored.
		if(isPurchased("killthezombies.noads")){
			mAdsEnabled = isEnabled;
			mEditor.putBoolean("adsEnabled", mAdsEnabled);
			mEditor.commit();
		}
	}
	
	/**
	 * Purchase flags use the product id itself as the key, in the same store as the other progress
	 * keys.
	 */
	public void setPurchased(String id,boolean pStatus){
		mEditor.putBoolean(id, pStatus);
		mEditor.commit();
	}
	
	public String getTodayString(){
		//Return today's date as day/month/year
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so January is stored as 0. The string is only compared for
		// equality with earlier values from this method, so the offset stays consistent.
		String today = c.get(Calendar.DATE) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.YEAR);
		return today;
	}
	
	public void updateLastDayPlayed(){
		mLastDayPlayed = getTodayString();
		mEditor.putString("lastDayPlayed", mLastDayPlayed);
		mEditor.commit();
	}
	
	public void resetLevelsPlayed(){
		setLevelsPlayedToday(0);
	}
	
	public void incrementLevelsPlayedToday(){
		setLevelsPlayedToday(mLevelsPlayedToday+1);
	}
	
	public void setLevelsPlayedToday(int pLevelsPlayedToday){
		mLevelsPlayedToday = pLevelsPlayedToday;
		Log.v("KillTheZombies", "Levels played today:" + mLevelsPlayedToday);
		mEditor.putInt("levelsPlayed", pLevelsPlayedToday);
		mEditor.commit();
	}
	
}
