/*
 * Saves and loads progress as a single record in an RMS record store, written and read with Data
 * streams in a fixed field order. saveGame deletes and recreates the store before adding the
 * record. loadGame reads the first record enumerated and copies its fields into SaveStore's
 * statics and the shared Screen arrays. Both methods print and swallow storage and stream errors
 * and report success only through their boolean result.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class SaveStore {
   /**
    * Best score across games; saveGame raises it to the current game's score when that score is
    * higher.
    */
   static int highScore;
   static int gold;

   /**
    * Opens the store without creating it, so when no save exists yet the open fails, the error is
    * printed and false is returned.
    */
   public static boolean loadGame() {
      RecordStore recordStore = null;
      byte[] data = null;

      try {
         RecordEnumeration recordEnumeration;
         if ((recordEnumeration = (recordStore = RecordStore.openRecordStore("War_D508", false)).enumerateRecords(null, null, false)).hasNextElement()) {
            data = recordStore.getRecord(recordEnumeration.nextRecordId());
         } else {
            // An empty store is closed here. When a record is found, the store stays open until
            // the reading block below closes it.
            recordStore.closeRecordStore();
         }
      } catch (RecordStoreFullException e) {
         e.printStackTrace();
      } catch (RecordStoreNotFoundException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }

      // The Screen arrays must already be allocated, as the canvas constructor does, before any
      // field is copied into them.
      if (data != null) {
         ByteArrayInputStream input = new ByteArrayInputStream(data);
         DataInputStream in = new DataInputStream(input);

         // Field order must match the order written in saveGame.
         try {
            recordStore.closeRecordStore();
            Screen.savedFlag = in.readBoolean();
            highScore = in.readInt();
            gold = in.readInt();
            Screen.stage = in.readInt();
            Screen.roleUnlocked[0] = in.readBoolean();
            Screen.roleUnlocked[1] = in.readBoolean();
            Screen.assistOwned[0] = in.readBoolean();
            Screen.assistOwned[1] = in.readBoolean();
            Screen.assistOwned[2] = in.readBoolean();
            Screen.bombs[0] = in.readInt();
            Screen.bombs[1] = in.readInt();
            Screen.bombs[2] = in.readInt();
            Screen.power[0] = in.readInt();
            Screen.power[1] = in.readInt();
            Screen.power[2] = in.readInt();
            Screen.defense[0] = in.readInt();
            Screen.defense[1] = in.readInt();
            Screen.defense[2] = in.readInt();
            Screen.speed[0] = in.readInt();
            Screen.speed[1] = in.readInt();
            Screen.speed[2] = in.readInt();
            Screen.maxHp[0] = in.readInt();
            Screen.maxHp[1] = in.readInt();
            Screen.maxHp[2] = in.readInt();
            Screen.bossCleared[0] = in.readBoolean();
            Screen.bossCleared[1] = in.readBoolean();
            Screen.bossCleared[2] = in.readBoolean();
            Screen.extraFlag = in.readBoolean();
            System.out.println(highScore);
            // Returns true only after every field has been read. A short record ends in an
            // IOException and false, and the fields read before the failure keep their new values.
            return true;
         } catch (IOException e) {
            e.printStackTrace();
         } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
         } catch (RecordStoreFullException e) {
            e.printStackTrace();
         } catch (RecordStoreException e) {
            e.printStackTrace();
         }
      }

      return false;
   }

   /**
    * Needs GameCanvas.gameScreen to be non-null, since its score is read, and needs the canvas to
    * be reachable through GameMIDlet.instance for the gold total.
    */
   public static boolean saveGame() {
      RecordStore recordStore = null;

      // Recreate the store so it only ever holds one record.
      try {
         (recordStore = RecordStore.openRecordStore("War_D508", true)).closeRecordStore();
         // The store is opened with create first so that it exists, which keeps the delete from
         // failing when no save exists yet.
         RecordStore.deleteRecordStore("War_D508");
         recordStore = RecordStore.openRecordStore("War_D508", true);
      } catch (RecordStoreFullException e) {
         e.printStackTrace();
      } catch (RecordStoreNotFoundException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }

      // The record holds 10 booleans of one byte each and 18 ints of four bytes each, 82 bytes in
      // all.
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(output);

      try {
         out.writeBoolean(Screen.savedFlag);
         if (GameCanvas.gameScreen.score > highScore) {
            highScore = GameCanvas.gameScreen.score;
         }

         // The statics are updated before anything is written, so they hold the new values even if
         // storing fails afterwards.
         gold = GameMIDlet.instance.canvas.gold;
         out.writeInt(highScore);
         out.writeInt(gold);
         out.writeInt(Screen.stage);
         out.writeBoolean(Screen.roleUnlocked[0]);
         out.writeBoolean(Screen.roleUnlocked[1]);
         out.writeBoolean(Screen.assistOwned[0]);
         out.writeBoolean(Screen.assistOwned[1]);
         out.writeBoolean(Screen.assistOwned[2]);
         out.writeInt(Screen.bombs[0]);
         out.writeInt(Screen.bombs[1]);
         out.writeInt(Screen.bombs[2]);
         out.writeInt(Screen.power[0]);
         out.writeInt(Screen.power[1]);
         out.writeInt(Screen.power[2]);
         out.writeInt(Screen.defense[0]);
         out.writeInt(Screen.defense[1]);
         out.writeInt(Screen.defense[2]);
         out.writeInt(Screen.speed[0]);
         out.writeInt(Screen.speed[1]);
         out.writeInt(Screen.speed[2]);
         out.writeInt(Screen.maxHp[0]);
         out.writeInt(Screen.maxHp[1]);
         out.writeInt(Screen.maxHp[2]);
         out.writeBoolean(Screen.bossCleared[0]);
         out.writeBoolean(Screen.bossCleared[1]);
         out.writeBoolean(Screen.bossCleared[2]);
         out.writeBoolean(Screen.extraFlag);
         byte[] bytes = output.toByteArray();
         // If opening failed above, the bytes are built but nothing is stored and false is
         // returned.
         if (recordStore == null) {
            return false;
         }
         recordStore.addRecord(bytes, 0, bytes.length);
         recordStore.closeRecordStore();
         return true;
      } catch (IOException e) {
         e.printStackTrace();
      } catch (RecordStoreNotOpenException e) {
         e.printStackTrace();
      } catch (RecordStoreFullException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }

      return false;
   }
}
