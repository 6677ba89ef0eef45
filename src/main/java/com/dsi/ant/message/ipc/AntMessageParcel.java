/*
 * Carries a message id and its content bytes across Android IPC as a Parcelable. writeToParcel
 * writes a version number, the content length, the id and then the bytes, and readFromParcel reads
 * them back in that same order. CREATOR rebuilds instances through the Parcel constructor. The
 * public fields are the state read by the getters and replaced by the setters.
 */
package com.dsi.ant.message.ipc;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.dsi.ant.message.AntMessage;

/**
 * Parcelable implementation of a generic ANT message.
 *
 */
public class AntMessageParcel extends AntMessage implements Parcelable {

   //Parcelable
   private static final int PARCEL_VERSION_INITIAL = 1;
   /**
    * Android looks this static field up by name to unmarshal the type; createFromParcel delegates
    * to the Parcel constructor and newArray only allocates.
    */
   public static final Parcelable.Creator<AntMessageParcel> CREATOR = new Parcelable.Creator<AntMessageParcel>(){
      public AntMessageParcel createFromParcel(Parcel in){
         return new AntMessageParcel(in);
      }

      public AntMessageParcel[] newArray(int size){
         return new AntMessageParcel[size];
      }
   };
   
   public int mMessageId;
   public byte[] mMessageContent;

   public AntMessageParcel(int messageId, byte[] messageContent) {
      mMessageId = messageId;
      mMessageContent = messageContent;
   }

   public AntMessageParcel(AntMessage antMessage) {
      this(antMessage.getMessageId(), antMessage.getMessageContent());
   }

   /**
    * The default holds id 0 and a one-byte array rather than null, so writeToParcel, which reads
    * mMessageContent.length, has an array to measure.
    */
   public AntMessageParcel() {
      mMessageId = 0;
      mMessageContent = new byte[]{0};
   }

   public AntMessageParcel(Parcel in) {
      readFromParcel(in);
   }

   public int describeContents(){
      return 0;
   }

   /**
    * A null parcel leaves the fields unchanged. The read order must match writeToParcel exactly:
    * version, length, id, bytes.
    */
   public void readFromParcel(Parcel in) {
      if(in == null)
      {
    	  return;
      }
      
      // The version is read only to step past it; no branch depends on it.
      @SuppressWarnings("unused")
      int parcelVersion = in.readInt();

      int messageContentLength = in.readInt();
      // Rejects a negative length or one larger than the bytes left in the parcel before
      // allocating; for example, length 100 with 40 bytes remaining throws instead of allocating
      // 100 bytes.
      if(messageContentLength < 0 || messageContentLength > in.dataAvail())
      {
         throw new BadParcelableException("Invalid message content length: " + messageContentLength);
      }
      mMessageId = in.readInt();
      mMessageContent = new byte[messageContentLength];
      in.readByteArray(mMessageContent);
   }

   public void writeToParcel(Parcel out, int flags) {
      out.writeInt(PARCEL_VERSION_INITIAL);

      // The length goes before the id so the reader can validate it before reading anything else.
      out.writeInt(mMessageContent.length);
      out.writeInt(mMessageId);
      out.writeByteArray(mMessageContent);
   }

   @Override
   public byte[] getMessageContent() {
      return mMessageContent;
   }

   @Override
   public int getMessageId() {
      return mMessageId;
   }

   public void setMessageContent(byte[] messageContent) {
      mMessageContent = messageContent;
   }

   public void setMessageId(int messageId) {
      mMessageId = messageId;
   }

}
