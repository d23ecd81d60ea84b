/*
 * Shows one contact chosen through the launching intent's data URI and lets the user leave with a
 * result. onCreate inflates the layout, queries one column of that URI and reads the first row as
 * a lookup key. It then asks ContactLoader for a display string (looked up by the URI), and for
 * phone numbers, emails and a photo (looked up by the key). These fill a title, a round avatar and
 * a list whose rows are the phones followed by the emails. Every view is reached through
 * getCachedView, which shares the viewCache map. The back button and the system back press both
 * end through finishWithResult, which sets the result and finishes.
 */
package com.pridalia.dps.mobile.sdk.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adapter.ContactAdapter;

import contacts.ContactLoader;

import kotlin.jvm.internal.Intrinsics;

import util.AgentHooks;

import com.liberty_bank.imobile.R;

import listener.BackClickListener;

import support.ContactClickListener;
import support.StringCipher;

import app.util.AvatarBitmaps;
import app.util.XorCipher;

import java.util.ArrayList;
import java.util.HashMap;

public final class ContactDetailActivity extends AppCompatActivity {
   /**
    * Built in onCreate, stored here, then read straight back to attach to the list; a null read at
    * that point throws an uninitialized-property exception.
    */
   public ContactAdapter adapter;
   /**
    * Raw map from boxed view id to View, created lazily by getCachedView; an id that findViewById
    * cannot resolve is stored with a null value.
    */
   public HashMap viewCache;

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.finishWithResult(0, "");
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Each step below picks between two branches through a flag or state counter. The else
      // branches hold the real calls, and the numbers they set steer the branch choice of the next
      // step.
      super.onCreate(savedInstanceState);
      String flag;
      int step;
      if (Integer.parseInt("") != 0) {
         flag = "";
         step = 7;
      } else {
         // setContentView must precede any getCachedView call, because findViewById only finds
         // views once the layout is inflated. The else branch here also sets step to 5, and that
         // non-zero value sends the next test to the branch that wires the back button.
         this.setContentView(R.layout.activity_contact_detail);
         flag = "";
         step = 5;
      }
      Activity activity;
      if (step != 0) {
         // BackClickListener receives the activity, and AgentHooks installs it on the back
         // TextView; step is then reset to 0 and activity set to this for the intent lookup below.
         AgentHooks.setTracedClickListener((TextView) this.getCachedView(R.id.backButton), new BackClickListener(this));
         activity = this;
         flag = "";
         step = 0;
      } else {
         step += 15;
         activity = null;
      }
      int key;
      Intent intent;
      Intent checkedIntent;
      if (Integer.parseInt(flag) != 0) {
         step += 15;
         key = 0;
         intent = null;
         checkedIntent = null;
      } else {
         // On this branch the key starts at 119, and the +33 in the next step makes it 152, the
         // key passed to StringCipher.transform for the null-check message.
         intent = activity.getIntent();
         key = 119;
         step += 5;
         checkedIntent = intent;
      }
      int seed;
      if (step != 0) {
         key += 33;
         seed = StringCipher.seed();
      } else {
         seed = 1;
         key = 1;
      }
      // Throws with the transformed message if the intent is null; the message argument is picked
      // by a seed arithmetic test and never affects control flow.
      Intrinsics.checkNotNull(checkedIntent, StringCipher.transform(key, seed * 5 % seed == 0 ? "" : StringCipher.transform(75, "")));
      // Without a data URI nothing beyond the layout and back button is set up, so the screen
      // stays empty.
      if (intent.getData() != null) {
         int dataState;
         int dataKey;
         Intent dataIntent;
         Intent checkedDataIntent;
         if (Integer.parseInt("") != 0) {
            dataState = 10;
            dataKey = 0;
            dataIntent = null;
            checkedDataIntent = null;
         } else {
            dataIntent = this.getIntent();
            dataState = 5;
            // On this branch dataKey goes from -66 to -111 after the subtraction of 45 below, and
            // that value keys the next message.
            dataKey = -66;
            checkedDataIntent = dataIntent;
         }
         int dataSeed;
         if (dataState != 0) {
            dataKey -= 45;
            dataSeed = StringCipher.seed();
         } else {
            dataKey = 1;
            dataSeed = 1;
         }
         Intrinsics.checkNotNull(checkedDataIntent, StringCipher.transform(dataKey, dataSeed * 4 % dataSeed != 0 ? StringCipher.transform(43, "") : ""));
         // The URI is read again from a fresh getIntent call; a null value throws immediately
         // through throwNpe.
         Uri data = dataIntent.getData();
         if (data == null) {
            Intrinsics.throwNpe();
         }

         int uriKey;
         int uriSeed;
         if (Integer.parseInt("") != 0) {
            uriKey = 1;
            uriSeed = 1;
         } else {
            uriKey = 47;
            uriSeed = StringCipher.seed();
         }
         Intrinsics.checkNotNull(data, StringCipher.transform(uriKey, uriSeed * 4 % uriSeed != 0 ? StringCipher.transform(9, "") : ""));
         ContentResolver resolver = this.getContentResolver();
         // A one-element projection built by XorCipher selects the single column whose value
         // becomes the lookup key below.
         String[] projection = new String[1];
         int projectionSeed = XorCipher.randomSeed();
         projection[0] = XorCipher.xorTransform(projectionSeed * 3 % projectionSeed == 0 ? "" : XorCipher.xorTransform("", 97), 4);
         // No selection, arguments or sort order are passed, so the row order comes from the
         // provider; only the first row is used.
         Cursor cursor = resolver.query(data, projection, null, null, null);
         // A null cursor throws before any row access.
         if (cursor == null) {
            Intrinsics.throwNpe();
         }

         // An empty cursor skips all view setup and goes straight to close.
         if (cursor.moveToFirst()) {
            int columnSeed = XorCipher.randomSeed();
            // The column name passed to getColumnIndex is rebuilt through XorCipher in the same
            // way as the projection entry; the string read becomes the key for the phone, email
            // and photo lookups.
            String lookUpKey = cursor.getString(cursor.getColumnIndex(XorCipher.xorTransform(columnSeed * 5 % columnSeed != 0 ? StringCipher.transform(17, "") : "", 168)));
            int loaderState;
            ContactLoader loader;
            Context context;
            if (Integer.parseInt("") != 0) {
               loaderState = 11;
               lookUpKey = null;
               loader = null;
               context = null;
            } else {
               // On this branch loaderState becomes 5, so the next test takes the application
               // context rather than leaving nulls.
               loader = ContactLoader.INSTANCE;
               context = this;
               loaderState = 5;
            }
            Context applicationContext;
            int nameSeed;
            Context nameContext;
            if (loaderState != 0) {
               applicationContext = context.getApplicationContext();
               nameSeed = XorCipher.randomSeed();
               nameContext = applicationContext;
            } else {
               nameSeed = 1;
               nameContext = null;
               applicationContext = null;
            }
            String contextMessage;
            if (nameSeed * 5 % nameSeed != 0) {
               contextMessage = XorCipher.xorTransform("", 8);
            } else {
               contextMessage = "";
            }
            int parseInt = Integer.parseInt("");
            int imageState = 14;
            String textFlag = "";
            String nameFlag;
            int nameState;
            if (parseInt != 0) {
               nameFlag = "";
               nameState = 14;
            } else {
               // The message is transformed a second time with key 32 before it is used in the
               // application-context null check.
               contextMessage = XorCipher.xorTransform(contextMessage, 32);
               nameState = 8;
               nameFlag = "";
            }
            String contactNumber;
            int phoneState;
            if (nameState != 0) {
               Intrinsics.checkNotNull(applicationContext, contextMessage);
               // The display string is fetched by the data URI, not by the lookup key. It is later
               // used as the title, the avatar initial and the click listener's argument.
               contactNumber = loader.getContactNumber(nameContext, data);
               nameFlag = "";
               phoneState = 0;
            } else {
               phoneState = nameState + 8;
               contactNumber = null;
            }
            int phoneStep;
            ContactLoader phoneLoader;
            Context phoneContext;
            if (Integer.parseInt(nameFlag) != 0) {
               phoneStep = phoneState + 13;
               contactNumber = null;
               phoneLoader = null;
               phoneContext = null;
            } else {
               // phoneStep becomes 0 + 13 = 13, which is non-zero, so the next test takes the
               // application context for the phone lookup.
               phoneLoader = ContactLoader.INSTANCE;
               phoneStep = phoneState + 13;
               phoneContext = this;
            }
            Context phoneApplicationContext;
            int phoneSeed;
            Context phoneLookupContext;
            if (phoneStep != 0) {
               phoneApplicationContext = phoneContext.getApplicationContext();
               phoneSeed = XorCipher.randomSeed();
               phoneLookupContext = phoneApplicationContext;
            } else {
               phoneApplicationContext = null;
               phoneLookupContext = null;
               phoneSeed = 1;
            }
            Intrinsics.checkNotNull(phoneApplicationContext, XorCipher.xorTransform(phoneSeed * 5 % phoneSeed == 0 ? "" : StringCipher.transform(9, ""), 53));
            int keySeed = XorCipher.randomSeed();
            // A null lookup key throws here, before any of the three key-based ContactLoader calls
            // run.
            Intrinsics.checkNotNull(lookUpKey, XorCipher.xorTransform(keySeed * 4 % keySeed != 0 ? StringCipher.transform(72, "") : "", 6));
            // The false flag is passed through unchanged to ContactLoader; the same value is used
            // for the email lookup.
            ArrayList<String> phone = phoneLoader.getPhoneNumbers(phoneLookupContext, lookUpKey, false);
            ContactLoader emailLoader;
            int emailState;
            Context emailContext;
            if (Integer.parseInt("") != 0) {
               phone = null;
               emailLoader = null;
               emailState = 8;
               emailContext = null;
            } else {
               // emailState 13 is non-zero, so the application context is taken for the email
               // lookup in the next step.
               emailLoader = ContactLoader.INSTANCE;
               emailContext = this;
               emailState = 13;
            }
            Context emailApplicationContext;
            int emailSeed;
            Context emailLookupContext;
            if (emailState != 0) {
               emailApplicationContext = emailContext.getApplicationContext();
               emailSeed = XorCipher.randomSeed();
               emailLookupContext = emailApplicationContext;
            } else {
               emailApplicationContext = null;
               emailLookupContext = null;
               emailSeed = 1;
            }
            String emailMessage;
            if (emailSeed * 5 % emailSeed == 0) {
               emailMessage = "";
            } else {
               emailMessage = StringCipher.transform(96, "");
            }
            String emailFlag;
            int emailStep;
            if (Integer.parseInt("") != 0) {
               emailFlag = "";
               emailStep = 9;
            } else {
               emailMessage = XorCipher.xorTransform(emailMessage, 124);
               emailFlag = "";
               emailStep = 5;
            }
            ArrayList<String> emails;
            int photoState;
            if (emailStep != 0) {
               Intrinsics.checkNotNull(emailApplicationContext, emailMessage);
               // Emails use the same lookup key and flag as the phones; photoState becomes 0 here,
               // and photoStep then becomes 0 + 7 = 7.
               emails = emailLoader.getEmails(emailLookupContext, lookUpKey, false);
               emailFlag = "";
               photoState = 0;
            } else {
               photoState = emailStep + 11;
               emails = null;
            }
            int photoStep;
            ContactLoader photoLoader;
            Context photoContext;
            if (Integer.parseInt(emailFlag) != 0) {
               photoStep = photoState + 10;
               photoLoader = null;
               emails = null;
               photoContext = null;
            } else {
               photoLoader = ContactLoader.INSTANCE;
               photoStep = photoState + 7;
               photoContext = this;
            }
            Context photoApplicationContext;
            int photoSeed;
            Context photoLookupContext;
            if (photoStep != 0) {
               photoApplicationContext = photoContext.getApplicationContext();
               photoSeed = XorCipher.randomSeed();
               photoLookupContext = photoApplicationContext;
            } else {
               photoApplicationContext = null;
               photoLookupContext = null;
               photoSeed = 1;
            }
            String photoMessage;
            if (photoSeed * 5 % photoSeed == 0) {
               photoMessage = "";
            } else {
               photoMessage = StringCipher.transform(46, "");
            }
            Intrinsics.checkNotNull(photoApplicationContext, Integer.parseInt("") == 0 ? XorCipher.xorTransform(photoMessage, 61) : photoMessage);
            // The photo may be null; that choice selects between a rounded photo and a letter
            // avatar below.
            Bitmap photoBitmap = photoLoader.getPhoto(photoLookupContext, lookUpKey);
            // With a photo, the ImageView, AvatarBitmaps and Resources are gathered and the bitmap
            // is wrapped directly in a rounded drawable.
            if (photoBitmap != null) {
               int imageId = R.id.contactPhoto;
               String imageFlag;
               ImageView imageView;
               AvatarBitmaps avatars;
               if (Integer.parseInt("") != 0) {
                  imageFlag = "";
                  imageView = null;
                  avatars = null;
                  imageState = 7;
               } else {
                  imageView = (ImageView) this.getCachedView(imageId);
                  avatars = AvatarBitmaps.INSTANCE;
                  imageFlag = "";
               }
               Resources resources;
               Resources checkedResources;
               if (imageState != 0) {
                  // imageState still holds its initial 14 on this path, so Resources is fetched
                  // for createRoundedDrawable.
                  resources = this.getResources();
                  checkedResources = resources;
                  imageFlag = "";
               } else {
                  resources = null;
                  checkedResources = null;
               }
               int resourcesSeed;
               int resourcesDivisor;
               int resourcesFactor;
               if (Integer.parseInt(imageFlag) != 0) {
                  resourcesSeed = 1;
                  resourcesDivisor = 1;
                  resourcesFactor = 1;
               } else {
                  resourcesSeed = XorCipher.randomSeed();
                  resourcesDivisor = resourcesSeed;
                  resourcesFactor = 5;
               }
               String resourcesMessage;
               if (resourcesSeed * resourcesFactor % resourcesDivisor == 0) {
                  resourcesMessage = "";
               } else {
                  resourcesMessage = StringCipher.transform(13, "");
               }
               // The null-check message goes through XorCipher with key 2703 and is used only if
               // Resources is null.
               Intrinsics.checkNotNull(checkedResources, Integer.parseInt("") == 0 ? XorCipher.xorTransform(resourcesMessage, 2703) : resourcesMessage);
               imageView.setImageDrawable(avatars.createRoundedDrawable(resources, photoBitmap));
            } else {
               // Without a photo, a letter bitmap is drawn from the first character of the display
               // string and then rounded the same way.
               int imageId = R.id.contactPhoto;
               int imageStep;
               ImageView imageView;
               AvatarBitmaps avatars;
               String imageFlag;
               if (Integer.parseInt("") != 0) {
                  imageFlag = "";
                  imageStep = 11;
                  imageView = null;
                  avatars = null;
               } else {
                  imageView = (ImageView) this.getCachedView(imageId);
                  avatars = AvatarBitmaps.INSTANCE;
                  imageStep = 4;
                  imageFlag = "";
               }
               Resources resources;
               Resources checkedResources;
               if (imageStep != 0) {
                  resources = this.getResources();
                  imageFlag = "";
                  checkedResources = resources;
               } else {
                  resources = null;
                  checkedResources = null;
               }
               int resourcesSeed;
               int resourcesDivisor;
               int resourcesFactor;
               if (Integer.parseInt(imageFlag) != 0) {
                  resourcesSeed = 1;
                  resourcesDivisor = 1;
                  resourcesFactor = 1;
               } else {
                  resourcesSeed = XorCipher.randomSeed();
                  resourcesFactor = 3;
                  resourcesDivisor = resourcesSeed;
               }
               String resourcesMessage;
               if (resourcesSeed * resourcesFactor % resourcesDivisor == 0) {
                  resourcesMessage = "";
               } else {
                  resourcesMessage = XorCipher.xorTransform("", 96);
               }
               String avatarFlag;
               if (Integer.parseInt("") != 0) {
                  avatarFlag = "";
                  imageState = 8;
               } else {
                  resourcesMessage = XorCipher.xorTransform(resourcesMessage, 2597);
                  avatarFlag = "";
               }
               // Following the else branches, imageState starts at 14. The test below sets size 70
               // and imageState 0, the avatar-flag test sets start 0, end 1 and imageState 9, and
               // the last test copies 70 into textSize. The avatar is therefore drawn from
               // substring(0, 1) at size 70.
               float textSize = 1.0F;
               AvatarBitmaps letterAvatars;
               float size;
               if (imageState != 0) {
                  Intrinsics.checkNotNull(resources, resourcesMessage);
                  letterAvatars = AvatarBitmaps.INSTANCE;
                  size = 70.0F;
                  avatarFlag = "";
                  imageState = 0;
               } else {
                  imageState += 6;
                  size = 1.0F;
                  letterAvatars = null;
               }
               int start;
               int end;
               if (Integer.parseInt(avatarFlag) != 0) {
                  imageState += 13;
                  start = 1;
                  end = 0;
               } else {
                  imageState += 9;
                  start = 0;
                  end = 1;
               }
               if (imageState != 0) {
                  textSize = size;
               } else {
                  letterAvatars = null;
                  end = 1;
               }
               // A null display string throws an NPE with a transformed message; an empty string
               // instead makes substring(0, 1) throw StringIndexOutOfBoundsException.
               if (contactNumber == null) {
                  int nullSeed = XorCipher.randomSeed();
                  throw new NullPointerException(XorCipher.xorTransform(nullSeed * 4 % nullSeed != 0 ? XorCipher.xorTransform("", 121) : "", 837));
               }
               // First character is drawn as the letter avatar
               String initial = contactNumber.substring(start, end);
               int initialSeed;
               String checkedInitial;
               int initialDivisor;
               if (Integer.parseInt("") != 0) {
                  initialSeed = 1;
                  checkedInitial = null;
                  initialDivisor = 1;
               } else {
                  initialSeed = XorCipher.randomSeed();
                  checkedInitial = initial;
                  initialDivisor = initialSeed;
               }
               Intrinsics.checkNotNullExpressionValue(checkedInitial, XorCipher.xorTransform(initialSeed * 4 % initialDivisor != 0 ? XorCipher.xorTransform("", 39) : "", -88));
               // createLetterAvatar may return null, which throwNpe turns into an immediate
               // exception before the drawable is built.
               Bitmap bitmap = letterAvatars.createLetterAvatar(textSize, initial);
               if (bitmap == null) {
                  Intrinsics.throwNpe();
               }

               // checkedResources and resources reference the same Resources object on this path,
               // so either could be passed.
               imageView.setImageDrawable(avatars.createRoundedDrawable(checkedResources, bitmap));
            }

            // The title view is fetched from the cache and checked non-null before its text is
            // set.
            int titleId = R.id.contactTitle;
            TextView titleView;
            TextView textView;
            int titleState;
            if (Integer.parseInt("") != 0) {
               titleView = null;
               textView = null;
               titleState = 9;
            } else {
               titleView = (TextView) this.getCachedView(titleId);
               textView = titleView;
               titleState = 4;
            }
            int titleSeed;
            int titleDivisor;
            int titleFactor;
            if (titleState != 0) {
               titleSeed = XorCipher.randomSeed();
               titleDivisor = titleSeed;
               titleFactor = 4;
            } else {
               titleSeed = 1;
               titleDivisor = 1;
               titleFactor = 1;
            }
            String titleMessage;
            if (titleSeed * titleFactor % titleDivisor != 0) {
               titleMessage = XorCipher.xorTransform("", 17);
            } else {
               titleMessage = "";
            }
            int textState;
            if (Integer.parseInt("") != 0) {
               textFlag = "";
               textState = 11;
            } else {
               // The title null-check message is transformed again with key 18; textState 13 then
               // selects the branch that sets the title and zeroes listState.
               titleMessage = XorCipher.xorTransform(titleMessage, 18);
               textState = 13;
            }
            String title;
            int listState;
            if (textState != 0) {
               Intrinsics.checkNotNull(titleView, titleMessage);
               textFlag = "";
               title = contactNumber;
               listState = 0;
            } else {
               listState = textState + 12;
               title = null;
            }
            ArrayList<String> contacts;
            if (Integer.parseInt(textFlag) != 0) {
               listState += 13;
               contacts = null;
            } else {
               // The title is the same display string that produced the avatar initial.
               textView.setText(title);
               // The list rows are built fresh: all phone numbers first, then all emails, so a row
               // position below the phone count is a phone.
               contacts = new ArrayList<>();
               listState += 12;
            }
            if (listState != 0) {
               contacts.addAll(phone);
            } else {
               contacts = null;
            }
            contacts.addAll(emails);
            // The click listener receives the activity and the display string, so a row tap can
            // act on the same contact shown in the title.
            ContactAdapter contactAdapter = new ContactAdapter(this, contacts, new ContactClickListener(this, contactNumber));
            String listFlag;
            int listId;
            int listStep;
            if (Integer.parseInt("") != 0) {
               listFlag = "";
               listId = 1;
               listStep = 9;
            } else {
               // The adapter goes into the field first; the field is read back below, so other
               // code using this.adapter sees the same instance as the list.
               this.adapter = contactAdapter;
               listId = R.id.contactList;
               listStep = 2;
               listFlag = "";
            }
            ListView _mList;
            ListView mList;
            if (listStep != 0) {
               // listStep 2 is non-zero, so the ListView is fetched through the cache; _mList and
               // mList then refer to the same view.
               _mList = (ListView) this.getCachedView(listId);
               listFlag = "";
               mList = _mList;
            } else {
               mList = null;
               _mList = null;
            }
            int listFactor;
            int listSeed;
            int listDivisor;
            if (Integer.parseInt(listFlag) != 0) {
               listFactor = 1;
               listSeed = 1;
               listDivisor = 1;
            } else {
               listSeed = XorCipher.randomSeed();
               listDivisor = listSeed;
               listFactor = 5;
            }
            String listMessage;
            if (listSeed * listFactor % listDivisor == 0) {
               listMessage = "";
            } else {
               listMessage = StringCipher.transform(90, "");
            }
            // A null ListView, for example when the layout lacks the id, throws here with a
            // message transformed by key 867.
            Intrinsics.checkNotNull(_mList, Integer.parseInt("") == 0 ? XorCipher.xorTransform(listMessage, 867) : listMessage);
            ContactAdapter currentAdapter = this.adapter;
            if (currentAdapter == null) {
               int adapterSeed = XorCipher.randomSeed();
               Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorTransform(adapterSeed * 5 % adapterSeed == 0 ? "" : StringCipher.transform(68, ""), 46));
            }

            // The adapter is attached only after the list view has passed its null check.
            mList.setAdapter(currentAdapter);
         }

         // The cursor is closed after processing, whether or not moveToFirst found a row.
         cursor.close();
      }

   }

   // Looks up views by id once and caches them
   public View getCachedView(int id) {
      // The map is created on first use, so calls made before onCreate's setContentView still work
      // but return null views.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      // The id is autoboxed as the map key. A stored null value looks the same as a missing entry,
      // so an unresolved id is looked up again on each call.
      View view = (View) this.viewCache.get(id);
      if (view == null) {
         if (Integer.parseInt("") != 0) {
            view = null;
         } else {
            view = this.findViewById(id);
         }
         // The lookup result is stored even when null; a later call with a layout in place
         // replaces it.
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * itemPosition is passed as the result code, not as an extra. contactNumber must be non-null,
    * because checkNotNullParameter throws before any result is set.
    */
   public final void finishWithResult(int itemPosition, String contactNumber) {
      int paramSeed = XorCipher.randomSeed();
      Intrinsics.checkNotNullParameter(contactNumber, XorCipher.xorTransform(paramSeed * 2 % paramSeed != 0 ? XorCipher.xorTransform("", 57) : "", 731));
      int parseInt = Integer.parseInt("");
      CharSequence text = null;
      int state;
      Intent intent;
      if (parseInt != 0) {
         state = 5;
         intent = null;
      } else {
         // A new empty Intent carries the result; it has no action or component, only the optional
         // extra.
         intent = new Intent();
         state = 12;
      }

      if (state != 0) {
         text = contactNumber;
      } else {
         intent = null;
      }

      // Only a non-empty string is attached, so onBackPressed's call with "" returns result code 0
      // and an intent without extras.
      if (text.length() > 0) {
         int extraSeed = XorCipher.randomSeed();
         // The extra's key is rebuilt through XorCipher on each call, and the value is the same
         // string passed in.
         intent.putExtra(XorCipher.xorTransform(extraSeed * 2 % extraSeed != 0 ? XorCipher.xorTransform("", 50) : "", -33), contactNumber);
      }

      // setResult must precede finish so the caller receives this code and intent.
      this.setResult(itemPosition, intent);
      this.finish();
   }
}
