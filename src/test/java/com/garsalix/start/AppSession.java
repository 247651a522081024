package com.garsalix.start;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

/** The app on its host, driven by typed lines; run through {@link Launcher#main}, not by Surefire. */
public class AppSession extends AppTest {
    static final String COMMANDS = "commands: tap <id-name, text or list:n>[#n] | type <id-name> <text> | scroll <id-name or text> [down|up|left|right]"
            + " | back | allow [<permission>] | deny | scan <text> | link <url> | clip <text> | start [<link>] | restart | wait <ms> | shot <file.png> | quit";

    @Test
    public void run() throws Exception {
        System.out.println("server on 127.0.0.1:" + Device.server().port());
        String link = System.getProperty("launcher.link");
        device.start(link == null ? null : Uri.parse(link));
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            // what follows the command word and one space, as typed
            String rest = line.replaceFirst("^\\s*\\S+ ?", "");
            try {
                switch (words[0]) {
                    case "tap": device.tap(rest.trim()); break;
                    case "type": device.type(words[1], rest.replaceFirst("^\\S+ ?", "")); break;
                    case "scroll": device.scroll(words[1], words.length > 2 ? words[2].trim() : "down"); break;
                    case "back": device.back(); break;
                    case "allow": if (rest.trim().isEmpty()) device.allow(); else device.allow(rest.trim()); break;
                    case "deny": device.deny(); break;
                    case "scan": device.scan(rest); break;
                    case "link": device.link(rest.trim()); break;
                    case "clip": device.clip(rest); break;
                    case "start": device.launch(rest.trim().isEmpty() ? null : Uri.parse(rest.trim())); break;
                    case "restart": device.restart(); break;
                    case "wait": device.waitFor(Long.parseLong(words[1])); break;
                    case "shot": System.out.println("wrote " + device.shot(words[1])); break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println(COMMANDS); continue;
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                System.out.println("! " + e + (cause != e ? "\n! caused by " + cause : ""));
                for (int i = 0; i < Math.min(3, cause.getStackTrace().length); i++) System.out.println("!   at " + cause.getStackTrace()[i]);
            }
            System.out.print(device.screen());
        }
    }
}
