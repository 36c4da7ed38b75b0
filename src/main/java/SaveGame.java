import javax.microedition.rms.RecordStore;

/**
Keeps the device hall of fame, in its stored form, in the phone's record store.
*/
public class SaveGame
{
    /**
     * The name of the record store; both methods open this store.
     */
    static final String STORE = "FrankySinghBeijing";

    public static void saveGame(String set)
    {
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(STORE, true);
            byte[] data = set.getBytes();
            // The hall of fame lives in record 1 alone: the first save adds it and later saves
            // overwrite it.
            if (rs.getNumRecords() == 0)
                rs.addRecord(data, 0, data.length);
            else
                rs.setRecord(1, data, 0, data.length);
        }
        catch (Exception e)
        {
            System.out.println("Here is an exception in saving Game settings" + e);
        }
        finally
        {
            // The store is closed even when the save failed, and an error on closing is dropped.
            try { if (rs != null) rs.closeRecordStore(); } catch (Exception e) {}
        }
    }

    /**
    Gives back the stored hall of fame, or null before the first save.
    */
    public static String loadGame()
    {
        String set = null;
        RecordStore rs = null;
        try
        {
            // Loading may create an empty store, which gives null.
            rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() > 0)
                set = new String(rs.getRecord(1));
        }
        catch (Exception e)
        {
            System.out.println("Here is an exception in loading Game settings" + e);
        }
        finally
        {
            try { if (rs != null) rs.closeRecordStore(); } catch (Exception e) {}
        }
        return set;
    }
}
