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
   static int highScore;
   static int gold;

   public static boolean loadGame() {
      RecordStore recordStore = null;
      byte[] data = null;

      try {
         RecordEnumeration recordEnumeration;
         if ((recordEnumeration = (recordStore = RecordStore.openRecordStore("War_D508", false)).enumerateRecords(null, null, false)).hasNextElement()) {
            data = recordStore.getRecord(recordEnumeration.nextRecordId());
         } else {
            recordStore.closeRecordStore();
         }
      } catch (RecordStoreFullException e) {
         e.printStackTrace();
      } catch (RecordStoreNotFoundException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }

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
            Screen.modeFlags[0] = in.readBoolean();
            Screen.modeFlags[1] = in.readBoolean();
            Screen.unitFlags[0] = in.readBoolean();
            Screen.unitFlags[1] = in.readBoolean();
            Screen.unitFlags[2] = in.readBoolean();
            Screen.unitStats[0] = in.readInt();
            Screen.unitStats[1] = in.readInt();
            Screen.unitStats[2] = in.readInt();
            Screen.unitUpgrades[0] = in.readInt();
            Screen.unitUpgrades[1] = in.readInt();
            Screen.unitUpgrades[2] = in.readInt();
            Screen.unitBonuses[0] = in.readInt();
            Screen.unitBonuses[1] = in.readInt();
            Screen.unitBonuses[2] = in.readInt();
            Screen.unitCounts[0] = in.readInt();
            Screen.unitCounts[1] = in.readInt();
            Screen.unitCounts[2] = in.readInt();
            Screen.unitPoints[0] = in.readInt();
            Screen.unitPoints[1] = in.readInt();
            Screen.unitPoints[2] = in.readInt();
            Screen.unitUnlocked[0] = in.readBoolean();
            Screen.unitUnlocked[1] = in.readBoolean();
            Screen.unitUnlocked[2] = in.readBoolean();
            Screen.extraFlag = in.readBoolean();
            System.out.println(highScore);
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

   public static boolean saveGame() {
      RecordStore recordStore = null;

      // Recreate the store so it only ever holds one record.
      try {
         (recordStore = RecordStore.openRecordStore("War_D508", true)).closeRecordStore();
         RecordStore.deleteRecordStore("War_D508");
         recordStore = RecordStore.openRecordStore("War_D508", true);
      } catch (RecordStoreFullException e) {
         e.printStackTrace();
      } catch (RecordStoreNotFoundException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }

      ByteArrayOutputStream output = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(output);

      try {
         out.writeBoolean(Screen.savedFlag);
         if (GameCanvas.gameScreen.score > highScore) {
            highScore = GameCanvas.gameScreen.score;
         }

         gold = GameMIDlet.instance.canvas.gold;
         out.writeInt(highScore);
         out.writeInt(gold);
         out.writeInt(Screen.stage);
         out.writeBoolean(Screen.modeFlags[0]);
         out.writeBoolean(Screen.modeFlags[1]);
         out.writeBoolean(Screen.unitFlags[0]);
         out.writeBoolean(Screen.unitFlags[1]);
         out.writeBoolean(Screen.unitFlags[2]);
         out.writeInt(Screen.unitStats[0]);
         out.writeInt(Screen.unitStats[1]);
         out.writeInt(Screen.unitStats[2]);
         out.writeInt(Screen.unitUpgrades[0]);
         out.writeInt(Screen.unitUpgrades[1]);
         out.writeInt(Screen.unitUpgrades[2]);
         out.writeInt(Screen.unitBonuses[0]);
         out.writeInt(Screen.unitBonuses[1]);
         out.writeInt(Screen.unitBonuses[2]);
         out.writeInt(Screen.unitCounts[0]);
         out.writeInt(Screen.unitCounts[1]);
         out.writeInt(Screen.unitCounts[2]);
         out.writeInt(Screen.unitPoints[0]);
         out.writeInt(Screen.unitPoints[1]);
         out.writeInt(Screen.unitPoints[2]);
         out.writeBoolean(Screen.unitUnlocked[0]);
         out.writeBoolean(Screen.unitUnlocked[1]);
         out.writeBoolean(Screen.unitUnlocked[2]);
         out.writeBoolean(Screen.extraFlag);
         byte[] bytes = output.toByteArray();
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
