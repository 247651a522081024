package com.garsalix.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The app on its host, driven by typed lines; run through {@link Launcher#main}, not by Surefire. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession extends AppTest {
    @Test
    public void run() throws Exception {
        System.out.println("server on 127.0.0.1:" + Device.server().port());
        device.start(null);
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap": device.tap(line.trim().substring(4).trim()); break;
                    case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": device.back(); break;
                    case "wait": device.waitFor(Long.parseLong(words[1])); break;
                    case "shot": System.out.println("wrote " + device.shot(words[1])); break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println("commands: tap <id-name or text> | type <id-name> <text> | back | wait <ms> | shot <file.png> | quit"); continue;
                }
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                System.out.println("! " + e + (cause != e ? "\n! caused by " + cause : ""));
                for (int i = 0; i < Math.min(3, cause.getStackTrace().length); i++) System.out.println("!   at " + cause.getStackTrace()[i]);
            }
            System.out.print(device.screen());
        }
    }
}
