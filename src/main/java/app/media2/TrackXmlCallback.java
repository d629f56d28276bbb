/*
 * Parses a playlist sent as XML text into Song objects and reports them to a SongListCallback.
 * Line breaks, doubled spaces and backspace characters are first removed from the body, which is
 * then parsed into a DOM. Each track element becomes a Song built from its title, location and
 * creator values, read through SongRepository.getTagValue. A null or empty body, or a parse
 * failure, ends in onFailure; otherwise onSuccess receives the list.
 */
package app.media2;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.SongListCallback;
import model.Song;
import util.PermissionUtils;

public class TrackXmlCallback implements Callback<String> {
    public final SongRepository repository;
    public final SongListCallback callback;

    public TrackXmlCallback(SongRepository repository, SongListCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String result = response.body();
        // Retrofit gives a null body for unsuccessful responses, so those also end in onFailure
        // here.
        if (result != null && !result.equals("")) {
            result = result.replaceAll("\n", "");
            // This is a single pass, so four spaces become two, not one.
            result = result.replaceAll("  ", " ");
            // In a Java string literal \b is the backspace character, so these two calls remove
            // backspaces: the first removes a backspace together with an r that follows it, the
            // second removes any backspace left.
            result = result.replaceAll("\br", "");
            result = result.replaceAll("\b", "");
            Document doc = null;
            ArrayList<Song> songs = new ArrayList<>();
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Coalescing folds CDATA sections into the surrounding text nodes, so tag values
                // come back as plain text.
                factory.setCoalescing(true);
                factory.setExpandEntityReferences(false);
                DocumentBuilder dBuilder;
                dBuilder = factory.newDocumentBuilder();
                // The text is encoded to UTF-8 bytes and decoded with the same charset, so its
                // characters survive the round trip.
                ByteArrayInputStream stream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                InputStreamReader is = new InputStreamReader(stream, "UTF-8");
                InputSource source = new InputSource(is);
                source.setEncoding("UTF-8");
                doc = dBuilder.parse(source);
                doc.getDocumentElement().normalize();
            } catch (ParserConfigurationException e) {
                Log.e("Error: ", e.getMessage());
            } catch (SAXException e) {
                Log.e("Error: ", e.getMessage());
            } catch (IOException e) {
                Log.e("Error: ", e.getMessage());
            } catch (NullPointerException e) {
                // Any of these exceptions leaves doc null, and that is reported as a failure
                // below.
                Log.e("Error: ", e.getMessage());
            }

            if (doc != null) {
                NodeList nodeList = doc.getElementsByTagName("track");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    Song song = new Song();
                    song.title = SongRepository.getTagValue(repository, node, "title").replace("<![CDATA[", "").replace("]]>", "");
                    song.path = SongRepository.getTagValue(repository, node, "location").replace("<![CDATA[", "").replace("]]>", "");
                    song.album = "";
                    song.artist = SongRepository.getTagValue(repository, node, "creator").replace("<![CDATA[", "").replace("]]>", "");
                    song.fileName = PermissionUtils.fileName(song.path);
                    song.itemId = PermissionUtils.idFromUrl(song.path);
                    // Tracks without a location are skipped.
                    if (song.path != null && !song.path.isEmpty()) {
                        songs.add(song);
                    }
                }
                // Success is reported even when no track qualifies; the paging values are 0 and 0
                // and the flag is false.
                callback.onSuccess(false, songs, 0, 0);
            } else {
                callback.onFailure();
            }
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        callback.onFailure();
    }
}
