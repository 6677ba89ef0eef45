/*
 * Lets the user pick a golf course for a new round from three sources: recently played courses,
 * courses near the current location fetched from a server, or an uncharted round. On resume,
 * loadNearestCourses starts a background thread that waits on a shared monitor for the location
 * callback, queries the course lookup servlet, and posts the grouped result to a static Handler
 * that fills the nearby list. Tapping a row stores it in mSelectedCoursesList and calls
 * playCourse, which requests the course data asynchronously. CourseDownloadReplyHandler then saves
 * the course to the recent list and either returns a CourseContainer as the activity result or,
 * for several courses of one facility, opens CompoundCourseSelection with request code 14, whose
 * answer comes back through onActivityResult. groupCompoundCourses merges courses that share a
 * facility id into a single list row.
 */
package com.pelsatro.golfpad.round;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelsatro.golfpad.ClientRpc;
import com.pelsatro.golfpad.CompoundCourseSelection;
import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Encoder;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UsageTracker;
import com.pelsatro.golfpad.UserLocation;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.WarningDialog;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import org.apache.commons.io.IOUtils;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.Toast;

public class SelectCourseActivity extends Activity{
  private Context mContext;
  // Tracks whether the selected course came from the nearby list
  private boolean mNearbySelected = false;
  /**
   * The row to play: one course, or several courses of one facility. It is set to the first recent
   * row on load, to the first nearby row only if still null, to a tapped row, and then replaced by
   * the downloaded courses.
   */
  private CourseData.CourseList.Builder mSelectedCoursesList;
  /**
   * Guards mMyCurrentPosition and mIsPositionReady between the location callback and the loader
   * thread. Being static, it also synchronizes a loader thread that an earlier instance of this
   * activity started.
   */
  private static final Object mMonitor = new Object();
  private static CourseData.Position mMyCurrentPosition;
  /**
   * Reset to false by each loadNearestCourses call and set to true by locationResult. The handler
   * reads it on the UI thread without taking the lock.
   */
  private static boolean mIsPositionReady = false;
  private UserLocation mCurrentLocation = UserLocation.getsInstance();
  /**
   * Decides whether the uncharted button is shown in onResume; taken from EXTRA_SHOW_UNCHARTED.
   */
  private boolean mShowUncharted = true;
  
  public ProgressDialog mProgressDialog;
  public static final String LOG_TAG = "SelectCourseActivity";
  /** Show uncharted option or not */
  public static final String EXTRA_SHOW_UNCHARTED = "show_uncharted";
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is replaced before super.onCreate so that the window is created with the
    // no-action-bar light theme.
    ThemeManager.removeTheme(this);

    setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false); 
    
    super.onCreate(savedInstanceState);
    getWindow().getAttributes().format = PixelFormat.RGBA_8888;
    setContentView(R.layout.activity_select_course);
    Log.d(LOG_TAG, "OnCreate()");
    UtilsGolfPad.showAdsIfNecessary(this);
    
    mContext = this.getApplicationContext();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // If the extras exist but lack the key, the default of true is used, just as it is when
      // there are no extras.
      mShowUncharted = extras.getBoolean(EXTRA_SHOW_UNCHARTED, true); // true by default
    }
    Log.d(LOG_TAG, "OnCreate() mShowUncharted=" + mShowUncharted);
    new WarningDialog(this).showGPSWarningIfNeeded();
    
    final Activity activity = this;    
    
    // Created on the UI thread, so handleMessage runs there and may touch views. It is static and
    // replaced by each onCreate, so a loader thread that is still running posts to the newest
    // instance.
    sHandler = new Handler() {
      public void handleMessage(Message msg) {
        Log.d(LOG_TAG, "handleMessage start");
        final ListView listViewRecentCourses = (ListView)findViewById(R.id.listViewRecentCourses);
        final ListView listViewNearestCourses = (ListView)findViewById(R.id.listViewNearestCourses); 
        final List<CourseData.CourseList.Builder> nearbyCoursesList 
          = (List<CourseData.CourseList.Builder>) msg.obj;
      
        // Three outcomes: a position plus a non-empty list fills the nearby list; no position
        // shows the location error; a position with a null or empty list (failed or empty lookup)
        // shows the network error.
        if (mIsPositionReady && nearbyCoursesList != null && nearbyCoursesList.size() > 0 ) {                  
          TextChekableAdapter nearestAdapter = new TextChekableAdapter((Activity) activity, R.layout.list_checkable, 
              R.id.textViewCheckable, nearbyCoursesList);
          listViewNearestCourses.setAdapter(nearestAdapter);                
          
          // onResume loads recent courses synchronously right after starting the nearby search. A
          // recent row is therefore usually already selected, and the first nearby row only
          // becomes the default when there are no recent courses.
          if (mSelectedCoursesList == null) {
            mSelectedCoursesList = nearbyCoursesList.get(0);
            mNearbySelected = true;
          }
          
          listViewNearestCourses.setOnItemClickListener(new ListView.OnItemClickListener() {          
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap selects the row and starts the download at once, without a separate play
                // button.
                mSelectedCoursesList = nearbyCoursesList.get(position);
                mNearbySelected = true;                
                playCourse(null);
            }
          });      
          
        } else {
          if(!mIsPositionReady){
            showStatusInNearbyList("Unable to acquire current location.", true);
            Log.flurry("NewRound - location not acquired");
          } else {
            showStatusInNearbyList("Network request failed, please check your Internet connection.", true);  
            Log.flurry("NewRound - CourseLookup failed");
          }        
        }
        Log.d(LOG_TAG, "handleMessage end");
        
      }            
      
    };     
    
  }  
  
  @Override
  public void onResume() {
    super.onResume();
    // Undoes the setClickable(false) that playDefault applies to the uncharted button.
    makeAllButtonsClickable();
    // The nearby search only starts a thread and returns, while the recent list is read from the
    // file synchronously. Both lists are rebuilt on every resume.
    loadNearestCourses();
    loadRecentCourses();
    if (mShowUncharted) {
      findViewById(R.id.buttonPlayUncharted).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.buttonPlayUncharted).setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(LOG_TAG, "onActivityResult()");
    super.onActivityResult(requestCode, resultCode, data);  
    // Request code 14 is the one used to start CompoundCourseSelection in
    // CourseDownloadReplyHandler.
    switch(requestCode) {
      case 14:
        // Any result other than OK closes this screen without calling setResult, so the caller
        // receives RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
          Bundle extras = data.getExtras();
          
          if(extras != null) {
            final Bundle chosenPars = extras;
            // Rebuilds the chosen course from the byte-array extras that the compound selection
            // returned, then hands it back as this activity's result.
            CourseContainer courseContainer = CourseContainer.createFromIntent(
              new CourseContainer.IntentReadAdapter() {
                @Override public byte[] getExtra(String name) {
                  return chosenPars.getByteArray(name);
                }
              });
            selectCourseToPlay(courseContainer);
          } 
        } else {
          finish();
        }
      default:
        break;
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  
  private void makeAllButtonsClickable() {
    findViewById(R.id.buttonPlayUncharted).setClickable(true);
  }
  
  private void loadRecentCourses() {
    final ListView listViewRecentCourses = (ListView)findViewById(R.id.listViewRecentCourses);
    ListView listViewNearestCourses = (ListView)findViewById(R.id.listViewNearestCourses);
    FileInputStream fileInputStream = null;
    ObjectInputStream inputStream = null;    
    CourseData.RoundList.Builder roundsBuilder = null;
    
    try {
      Log.d(LOG_TAG, "loading recent...");
      // Reads the private file "recent_courses". If it is missing, openFileInput throws before
      // roundsBuilder is assigned, so the builder stays null and the "No recent courses" row is
      // shown.
      fileInputStream = this.openFileInput("recent_courses");
      roundsBuilder = CourseData.RoundList.newBuilder();
      byte[] recentBytes = IOUtils.toByteArray(fileInputStream);
      try {
        // The file is first decoded with GlobalConfig.KEY. If decoding or parsing throws, the raw
        // bytes are parsed as an unencoded round list instead.
        Encoder.getInstance().fixKey(GlobalConfig.KEY);
        roundsBuilder.mergeFrom(Encoder.getInstance().decode(recentBytes));              
      } catch (Exception e) {
        Log.d(LOG_TAG, "Error while reading encrypted data. Trying old method...");
        roundsBuilder.mergeFrom(recentBytes);
      }
      Log.d(LOG_TAG, "recent loaded!");    
      Log.d(LOG_TAG, "rounds.Count=" + roundsBuilder.getRoundCount()); 
      
    } catch (Exception e) {
      Log.w(LOG_TAG, "Can't load recent courses " + e.toString());
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();          
        }
        if (fileInputStream != null) {
          fileInputStream.close();
        }
      } catch (Exception e) {};
    }    
    
    if (roundsBuilder != null && roundsBuilder.getRoundCount() > 0 ) {          
      
      // The queue hands out rounds in the order set by Utils.RoundDateComparator. The capacity of
      // 100 is only initial and the queue grows past it.
      Comparator<CourseData.Round> byDate = new Utils.RoundDateComparator();
      PriorityQueue<CourseData.Round> queueRounds = 
          new PriorityQueue<CourseData.Round>(100, byDate);      
      
      int roundsCount = roundsBuilder.getRoundCount();
      
      //Sort rounds by date
      Log.d(LOG_TAG, "start recent adding rounds...");  
      for (int i=0; i<roundsCount; i++) {
        queueRounds.add(roundsBuilder.getRound(i));
      }
      Log.d(LOG_TAG, "adding recent rounds complete!");
      
      List<CourseData.CourseList.Builder> recentlyPlayedCoursesList = 
          new ArrayList<CourseData.CourseList.Builder>();
      
      // Each poll takes the next round in comparator order, so the rows follow that order. A
      // course with a facility id joins that facility's existing row rather than adding a new one.
      for (int i=0; i<roundsBuilder.getRoundCount(); i++) {        
        CourseData.Course courseToAdd = queueRounds.poll().getCourse();       
        groupCompoundCourses(courseToAdd, recentlyPlayedCoursesList);
      }      
      Log.d(LOG_TAG, "Filtering for compound recent rounds complete!");
      
      TextChekableAdapter byDateAdapter = new TextChekableAdapter(this, R.layout.list_checkable, 
          R.id.textViewCheckable, recentlyPlayedCoursesList);
      listViewRecentCourses.setAdapter(byDateAdapter);      
      // The first recent row becomes the default selection on every load, replacing any earlier
      // choice.
      mSelectedCoursesList = recentlyPlayedCoursesList.get(0);
      
      // A final reference so that the anonymous click listener can capture the list.
      final List<CourseData.CourseList.Builder> finalRecentlyPlayedList = 
          recentlyPlayedCoursesList;
      listViewRecentCourses.setOnItemClickListener(new ListView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          mSelectedCoursesList = finalRecentlyPlayedList.get(position);          
          mNearbySelected = false;
          playCourse(null);
          
        }
      });
      
    } else {     
      String[] items = {"No recent courses"};         
      // With no rounds, a single text row replaces the list adapter.
      ArrayAdapter<String> tmpData = new ArrayAdapter<String>(mContext, R.layout.courses_list_progress_text, items);
      listViewRecentCourses.setAdapter(tmpData);
      
    }    
    
          
  }
  
  /**
   * Wraps the course in a new row unless it has a facility id that matches the first course of an
   * existing row, in which case it is appended there. For example, A(facility F), B(no facility),
   * C(facility F) gives the rows [A, C] and [B]. A new row is only created for a facility that has
   * no row yet, so each facility has at most one row.
   */
  private void groupCompoundCourses(CourseData.Course courseToAdd, List<CourseData.CourseList.Builder> coursesList) {
    CourseData.CourseList.Builder coursesListItem =  
        CourseData.CourseList.newBuilder().addCourse(courseToAdd);          

    if (!courseToAdd.hasFacilityId()) {
      coursesList.add(coursesListItem);
    
    } else {
      boolean isFacilityFound = false;
      for(CourseData.CourseList.Builder cl : coursesList) {
        if(cl.getCourse(0).hasFacilityId()
            && cl.getCourse(0).getFacilityId().equals(courseToAdd.getFacilityId()) ) {
          isFacilityFound = true;
          cl.addCourse(courseToAdd);
        }
      }
      if (!isFacilityFound) 
        coursesList.add(coursesListItem);        
    }
    
  }
  
  /**
   * Replaces the nearby list with one status row. When showAction is set, it adds an underlined
   * "Try again" action, or "Open settings" when getLocation returns false, which is taken to mean
   * location is disabled.
   */
  private void showStatusInNearbyList(String statusText, boolean showAction) {
    Log.d(LOG_TAG, "showStatusInNearbyList 1 " + statusText);
    String[] listItems = {statusText};
    String[] listItemsActions = {"Try again"};
    
    final boolean locationEnabled = mCurrentLocation.getLocation(mContext, locationResult);
    if (!locationEnabled && showAction) {
      listItemsActions[0] = "Open settings";
    }
    
    final Activity activity = this; 
    boolean[] isActions = {showAction};
    ListView summaryActionsList = (ListView) findViewById(R.id.listViewNearestCourses);
    TextActionsAdapter adapter = new TextActionsAdapter(this, 
        R.layout.list_underlined_text,                   
        R.id.textViewMessage,
        R.id.textViewAction,
        listItems, listItemsActions, isActions);    
    
    summaryActionsList.setAdapter(adapter);
    
    summaryActionsList.setOnItemClickListener(new ListView.OnItemClickListener() {            
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {                    
          // Only row 0 exists, and the listener does not check showAction. With location enabled a
          // tap restarts the search; otherwise it opens the system location settings and does
          // nothing if no activity handles that intent.
          switch(position) {
            case 0:
              if(locationEnabled)
                loadNearestCourses();
              else 
                try {
                  ((Activity) activity).startActivity(new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } catch (ActivityNotFoundException e) {
                }
              break;
            default:
              break;
         }            
      }
    });
    
    Log.d(LOG_TAG, "showStatusInNearbyList 4 ");
    
  }
  
  private void loadNearestCourses() {
    // "Searching..." is shown first. Because showStatusInNearbyList also calls getLocation,
    // location is requested twice per search.
    showStatusInNearbyList("Searching...", false);
    
    final boolean locationEnabled = mCurrentLocation.getLocation(mContext, locationResult);
    if (!locationEnabled) {
      showStatusInNearbyList("Location is unavailable: please check 'Location and Security' settings.", true);
      Log.flurry("NewRound - location disabled");
      Log.d(LOG_TAG, "Location is unavailable, will not load courses");
    } else {
      Log.d(LOG_TAG, "Before thread");          
      // Cleared before the thread starts, so the loader waits for a new fix instead of using the
      // previous position.
      mIsPositionReady = false;
      
      //Reuse the loader that is already running
      if (sProtoLoader != null && sProtoLoader.isAlive()) {
        // No second thread is started. The running one will post its result to sHandler, which now
        // belongs to this instance.
        Log.d(LOG_TAG, "already loading proto, waiting...");          
          
      } else {
        sProtoLoader = new Thread(new Runnable() {
          @Override
          public void run() {              
            synchronized ( mMonitor ) {
              // Waits once for at most WAIT_FOR_LOCATION_TIMEOUT (10000 ms) until gotLocation
              // notifies. An interrupt starts a new wait; a timeout leaves mIsPositionReady false
              // and leads to the null message below.
              while(!mIsPositionReady){
                try {
                  mMonitor.wait(WAIT_FOR_LOCATION_TIMEOUT);
                } catch (InterruptedException e) {                                
                  Log.e(LOG_TAG, e.toString());
                  continue;
                }
                break;                  
              }
            }   
            if (mIsPositionReady) {
              List<CourseData.CourseList.Builder> nearestCoursesList =
                 new ArrayList<CourseData.CourseList.Builder>();
              CourseData.Position pos = Utils.makePos(
                  mMyCurrentPosition.getLat(), mMyCurrentPosition.getLon());

              // setIncludeCompound(true) asks for facility courses as well, and
              // groupCompoundCourses then merges them into rows.
              CourseData.CourseLookupRequest request = CourseData.CourseLookupRequest.newBuilder()
                    .setIncludeCompound(true)
                    .setPos(pos)                              
                    .setContext(
                        UsageTracker.getInstance(mContext).getRequestContext())
                    .build();              
              
              try {
                // A blocking call to the "l" servlet, made on this background thread rather than
                // the UI thread.
                CourseData.CourseLookupReply reply =
                    (CourseData.CourseLookupReply) new ClientRpc(GlobalConfig.servletUrl("l"))
                        .execute(request, CourseData.CourseLookupReply.newBuilder());

                Log.d(LOG_TAG, "Fetched " + reply.getCourse().getCourseCount() + " courses");                
                                
                for (int i=0; i<reply.getCourse().getCourseCount(); i++) {        
                  CourseData.Course courseToAdd = reply.getCourse().getCourse(i);       
                  groupCompoundCourses(courseToAdd, nearestCoursesList);
                }                
                Log.d(LOG_TAG, "Filtering for compound recent rounds complete!");
                
              } catch (Exception e) {
                // On failure the list stays empty or partly filled and is still sent. An empty
                // list makes the handler show the network error.
                Log.e(LOG_TAG, "CourseLookup failed", e);

              }  
              
              // sHandler is read when the message is sent, so the result goes to the current
              // instance's handler.
              Message m = sHandler.obtainMessage();
              m.obj = nearestCoursesList;
              sHandler.sendMessage(m);              
            } else {
              Log.d(LOG_TAG, "No position, timeout");
              Message m = sHandler.obtainMessage();
              m.obj = null;
              sHandler.sendMessage(m);
            }
            Log.d(LOG_TAG, "ProtoLoader ended.");              
          }
        });
        Log.d(LOG_TAG, "Starting protoLoader...");          
        sProtoLoader.start();
      }        
    } 
  }
    
  /**
   * Disables the tapped button to block repeat taps, stops GPS updates, reports an uncharted
   * round, and returns an uncharted CourseContainer as the result.
   */
  public void playDefault(View v) {   
    v.setClickable(false);
    if (UserLocation.getsInstance().isRunning()) {
    	UserLocation.getsInstance().stopListeningGPS();
    }
    if (sProtoLoader != null)
      Log.d(LOG_TAG, "playDefault() protoLoader.isAlive()" 
        + sProtoLoader.isAlive());    
    UsageTracker.getInstance(mContext).reportNewRound("uncharted");
    Log.flurry("Finish NewRound", "result", "Play Uncharted");
    selectCourseToPlay(CourseContainer.createUncharted());
  }
  
  /**
   * Writes the container's byte arrays into the launching intent and returns that intent with
   * RESULT_OK. Any extras it already held, such as EXTRA_SHOW_UNCHARTED, are returned as well.
   */
  public void selectCourseToPlay(CourseContainer courseContainer) {
    Log.d(LOG_TAG, "selectCourseToPlay() course=" + courseContainer);
    final Intent output = getIntent();
    courseContainer.toIntent(new CourseContainer.IntentWriteAdapter() {            
      @Override
      public void putExtra(String extraName, byte[] byteArray) {
          output.putExtra(extraName, byteArray);             
      }
    });
    setResult(Activity.RESULT_OK, output);        
    finish();  
  }

  
  public void onBackButtonClick(View v) {
    onBackPressed();
}
  
  @Override 
  public void onBackPressed () {
    finish();
  }
  
  /**
   * Posting through sHandler runs the toast on the UI thread, so this method can be called from
   * any thread.
   */
  public void showToast(final String msg) {        
    sHandler.post(new Runnable() {
        @Override
        public void run() {  
            Toast toast = Toast.makeText(SelectCourseActivity.this, msg, Toast.LENGTH_LONG);
            toast.show();
        }
    });
  }
  
  /**
   * v is null when a list row calls this method. Nothing happens without a selection. Otherwise it
   * shows a cancelable progress dialog and sends the selected course ids asynchronously to the
   * "down" servlet with a 3000 ms timeout; CourseDownloadReplyHandler receives the reply.
   */
  public void playCourse(View v){    
    if (v != null)
      v.setClickable(false);
    if (mSelectedCoursesList !=null ) {     
      final ProgressDialog progress = new ProgressDialog(this);
      progress.setMessage("Loading...");
      // Cancelling re-enables the uncharted button. Once the dialog is no longer showing, the
      // reply handler returns early.
      progress.setOnCancelListener(new DialogInterface.OnCancelListener() {        
        @Override
        public void onCancel (DialogInterface dialog) {
            makeAllButtonsClickable();
            
        }
    });
      progress.show();
      
      //Send course ids to backend
      CourseData.CourseDownloadRequest.Builder downloadReq = CourseData.CourseDownloadRequest.newBuilder();
      String newCourseId;
      for (CourseData.Course c : mSelectedCoursesList.getCourseList()) {
        // The new course id is used when it is present and non-empty; otherwise the legacy id is
        // used. For example, new id "" and legacy "123" sends "123".
        if (c.hasNewCourseId() && c.getNewCourseId().length() > 0) {
          newCourseId = c.getNewCourseId();          
        } else {
          newCourseId = c.getLegacyCourseId();
        }
        downloadReq.addCourseId(newCourseId);
        downloadReq.setContext(
            UsageTracker.getInstance(mContext).getRequestContext());
        Log.d(LOG_TAG, "Added courseId=" + newCourseId);
      }
      
      (new ClientRpc(GlobalConfig.servletUrl("down")))
        .setTimeout(3000)
        .executeAsync(
          downloadReq.build(),
          CourseData.CourseDownloadReply.newBuilder(),
          new CourseDownloadReplyHandler(progress));      
    }
  }
  
  /**
   * Shows one row per course group: the course name for a single course, or the first course's
   * facility name for a group.
   */
  class TextChekableAdapter extends ArrayAdapter<CourseData.CourseList.Builder> {  
    Activity contextActivity;
    List<CourseData.CourseList.Builder> coursesList; 
    int layoutId;
    int textId;  
    
    TextChekableAdapter(Activity context,                    
        int layoutId,
        int textId,
        List<CourseData.CourseList.Builder> coursesList 
        ) {
      super(context, layoutId, coursesList);
      this.contextActivity = context;
      this.coursesList = coursesList;      
      this.layoutId = layoutId;
      this.textId = textId;
    }

    @Override
    public View getView(int pos, View inflatedView, ViewGroup parent) {              
       LayoutInflater inflater =  contextActivity.getLayoutInflater();
       // A new row is inflated on every call and the recycled view is ignored.
       View rowView = inflater.inflate(layoutId, null);
       
        TextView message = (TextView) rowView.findViewById(textId);
        
        message.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        
        if (coursesList.get(pos).getCourseCount() == 1)
          message.setText(coursesList.get(pos).getCourse(0).getName());
        else
          message.setText(coursesList.get(pos).getCourse(0).getFacilityName());        

       return rowView;         
    }    
  }  
  
  /**
   * Shows a message with an optional underlined action. The messages, actions and isActions arrays
   * are read at the same position, so they must be of equal length.
   */
  class TextActionsAdapter extends ArrayAdapter<String> {  
    Activity context;
    String[] messages;
    String[] actions;
    boolean[] isActions;
    int layoutId;
    int textId;  
    int actionId;
    
    TextActionsAdapter(Activity context,                    
        int layoutId,
        int textId,
        int actionId,
        String[] arrayMessages, 
        String[] arrayActions,
        boolean[] isActions) {
      super(context, layoutId, arrayMessages);
      this.context = context;
      this.messages = arrayMessages;
      this.actions = arrayActions;
      this.layoutId = layoutId;
      this.textId = textId;
      this.actionId = actionId;
      this.isActions = isActions;
    }

    @Override
    public View getView(int pos, View inflatedView, ViewGroup parent) {              
       Log.d(LOG_TAG, "TextActionsAdapter getView() 1 ");
       LayoutInflater inflater =  context.getLayoutInflater();
       View rowView = inflater.inflate(layoutId, null);
       
       org.holoeverywhere.widget.TextView message = 
           (org.holoeverywhere.widget.TextView) rowView.findViewById(textId);
       org.holoeverywhere.widget.TextView action = 
           (org.holoeverywhere.widget.TextView) rowView.findViewById(actionId);
       SpannableString content = new SpannableString(actions[pos]);
       
       Log.d(LOG_TAG, "TextActionsAdapter getView() 2 ");
       // The action text is underlined when it is enabled and hidden when it is not.
       if(isActions[pos]) {
         Log.d(LOG_TAG, "TextActionsAdapter getView() 3 ");
         content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
         action.setText(content);             
       } else {
         action.setVisibility(View.GONE);
         Log.d(LOG_TAG, "TextActionsAdapter getView() 4 ");
       }
       
       message.setText(messages[pos]);
       
       Log.d(LOG_TAG, "TextActionsAdapter getView() 5 ");
       

       return rowView;         
    }    
  }  
  
  /**
   * The longest time, in milliseconds, that the loader thread waits for a location fix.
   */
  private static final int WAIT_FOR_LOCATION_TIMEOUT = 10000; 
  /**
   * Static so that a new instance can see a loader thread that is still running and reuse it.
   */
  private static Thread sProtoLoader;
  private static Handler sHandler;
  
  /**
   * Stores each non-null fix as a float Position and wakes the waiting loader. A null location is
   * ignored, and the loader then times out.
   */
  public UserLocation.LocationResult locationResult = new UserLocation.LocationResult() {
    @Override
    public void gotLocation(Location location) {        
      if(location!=null) {        
        String locationText = "lat=" + location.getLatitude() + " lon=" + location.getLongitude() + " acc=" + location.getAccuracy();
        Log.d(LOG_TAG, locationText);
        synchronized ( mMonitor ) {
          mMyCurrentPosition  = CourseData.Position.newBuilder()
              .setLon((float)location.getLongitude())                          
              .setLat((float)location.getLatitude()).build();
          mIsPositionReady = true;          
          Log.d(LOG_TAG, " 1 pos_lat=" + mMyCurrentPosition.getLat() + " lon=" + mMyCurrentPosition.getLon());
          // Called while holding mMonitor, which notify requires; this wakes the loader thread
          // waiting in mMonitor.wait.
          mMonitor.notify();

        }
      }              
    }
  };
  
  /**
   * Handles the course download reply. It saves the selected course to the recent list, starts the
   * round or the compound selection, and dismisses the progress dialog on every path.
   */
  private class CourseDownloadReplyHandler implements 
      ClientRpc.ReplyHandler<CourseData.CourseDownloadReply> {    
    ProgressDialog mProgressDialog;
    
    CourseDownloadReplyHandler(ProgressDialog progressToClose) {
      this.mProgressDialog = progressToClose;
    }
    
    @Override
    public void onReply(CourseData.CourseDownloadReply downloadReply) {
      try { 
        //Stop if activity has been collapsed
        if (mProgressDialog.isShowing() == false) {
          return;
        }       
        
        // A non-empty reply replaces the selection with the freshly downloaded courses.
        if (downloadReply != null && downloadReply.getCourse().getCourseCount() > 0 ) {
          Log.d(LOG_TAG, "Download fetched courseCount=" + downloadReply.getCourse().getCourseCount());
          Log.d(LOG_TAG, "Download fetched " + downloadReply.getCourse().getCourse(0).getName());
          mSelectedCoursesList = downloadReply.getCourse().toBuilder();
          
        } else  {
          // An empty reply removes the selected courses from the recent list and reloads it.
          // loadRecentCourses resets mSelectedCoursesList, so the selection is saved before the
          // reload and restored after it.
          if (downloadReply != null && downloadReply.getCourse().getCourseCount() == 0 ) {            
            for (CourseData.Course c : mSelectedCoursesList.getCourseList()) {
              UtilsGolfPad.removeFromRecent(mContext, c.getNewCourseId());
            }
            CourseData.CourseList.Builder chosenCourses = mSelectedCoursesList;
            loadRecentCourses();
            mSelectedCoursesList = chosenCourses;
          }
          
          Log.flurry("Finish NewRound", "result", "Course download error");
          // A failed nearby course has no local data, so the method stops. A recent course goes on
          // with the course data saved in the recent list.
          if (mNearbySelected) {
            Log.d(LOG_TAG, "Download failed...");
            makeAllButtonsClickable();
            showToast("Network request failed, please check your Internet connection");
            return; 
          } else {
            Log.d(LOG_TAG, "Download failed... using saved course from recent ");
          }          
        }
                
        String result;
        if (mNearbySelected)
          result = "Play nearby";
        else
          result = "Play recent";
        
        //save course to disk
        if (UserLocation.getsInstance().isRunning()) {
	  UserLocation.getsInstance().stopListeningGPS();
        }
        // The course is saved to the recent list before the round starts, so the next visit lists
        // it.
        UtilsGolfPad.saveCourseToRecentlyPlayed(mContext, mSelectedCoursesList.build());
                      
        // A single course is returned directly. Several courses go to CompoundCourseSelection,
        // whose answer is handled by onActivityResult under code 14.
        if (mSelectedCoursesList.getCourseCount() == 1) {
          Log.flurry("Finish NewRound", "result", result,
              "course", mSelectedCoursesList.getCourse(0).getName());
          UsageTracker.getInstance(mContext).reportNewRound(mSelectedCoursesList.getCourse(0).getName());
          
          CourseContainer courseContainer = CourseContainer.createRegular(
            mSelectedCoursesList.getCourse(0));   
          selectCourseToPlay(courseContainer);
          
        } else {
          Log.flurry("Finish NewRound", "result", result,
              "course compound", mSelectedCoursesList.getCourse(0).getFacilityName());
          UsageTracker.getInstance(mContext).reportNewRound(mSelectedCoursesList.getCourse(0).getFacilityName());
          
          Intent compoundCourseSelection = new Intent(mContext, CompoundCourseSelection.class);
          
          // The whole group is passed as the serialized CourseList bytes under the "coursesList"
          // extra.
          compoundCourseSelection.putExtra("coursesList",mSelectedCoursesList.build().toByteArray());
          startActivityForResult(compoundCourseSelection, 14);   
          Log.d(LOG_TAG, "comound! lat=" + mSelectedCoursesList.getCourse(0).getPos().getLat() 
              + " lon=" + mSelectedCoursesList.getCourse(0).getPos().getLon());
          
        }      
      } finally {
        // Runs after the early returns too, so the dialog is closed however the reply was handled.
        try {
          if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
          }
        } catch (Exception e) {
          Log.e(LOG_TAG, "Error dismissing 'downloading'", e);
        }
      }
    }
  }
 
}
