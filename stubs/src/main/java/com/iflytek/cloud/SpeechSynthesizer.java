// Stand-in for iFlytek's cloud speech synthesizer, a service that can't be had here: the text goes to
// the platform's text-to-speech engine (android.speech.tts.TextToSpeech) sentence by sentence, which
// lets it pause and resume, and the listener hears begin, progress, pause, resume and completed on
// the main thread. Without a working engine, onCompleted reports a SpeechError.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int ERROR_NO_ENGINE = 21001;
    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private final List<InitListener> initListeners = new ArrayList<>();
    /** Null until the engine has answered, then whether it works. */
    private Boolean engineReady;

    private SynthesizerListener listener;
    private final List<String> chunks = new ArrayList<>();
    private int totalLength;
    private int current;
    private int session;
    private boolean speaking;
    private boolean paused;
    private boolean begun;

    private SpeechSynthesizer(Context context) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onEngineInit(status == TextToSpeech.SUCCESS);
                    }
                });
            }
        });
        tts.setOnUtteranceProgressListener(new ProgressBridge());
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer(context.getApplicationContext());
        }
        instance.addInitListener(listener);
        return instance;
    }

    private void addInitListener(final InitListener listener) {
        if (listener == null) {
            return;
        }
        if (engineReady == null) {
            initListeners.add(listener);
        } else {
            final boolean ready = engineReady;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ready ? 0 : ERROR_NO_ENGINE);
                }
            });
        }
    }

    private void onEngineInit(boolean ready) {
        engineReady = ready;
        for (InitListener l : initListeners) {
            l.onInit(ready ? 0 : ERROR_NO_ENGINE);
        }
        initListeners.clear();
        if (speaking && !paused) {
            if (ready) {
                speakFrom(current);
            } else {
                fail(new SpeechError("no text-to-speech engine"));
            }
        }
    }

    /** Sets a parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        session++;
        tts.stop();
        this.listener = listener;
        chunks.clear();
        chunks.addAll(split(text == null ? "" : text));
        totalLength = text == null ? 0 : text.length();
        current = 0;
        speaking = true;
        paused = false;
        begun = false;
        if (chunks.isEmpty()) {
            final int mySession = session;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (mySession == session) {
                        finish();
                    }
                }
            });
        } else if (Boolean.TRUE.equals(engineReady)) {
            speakFrom(0);
        } else if (Boolean.FALSE.equals(engineReady)) {
            final int mySession = session;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (mySession == session) {
                        fail(new SpeechError("no text-to-speech engine"));
                    }
                }
            });
        }
        // This is 0 even when no engine works or the text is refused, because here a failure
        // reaches the caller only through onCompleted. iFlytek's startSpeaking can instead return
        // an error code at once.
        return 0;
    }

    public void pauseSpeaking() {
        if (!speaking || paused) {
            return;
        }
        paused = true;
        // Stopping drops the rest of the sentence being spoken, and resumeSpeaking starts that
        // sentence again from its beginning, since current is the last sentence begun. iFlytek's
        // pause resumes where the voice stopped.
        tts.stop();
        final SynthesizerListener target = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onSpeakPaused();
                }
            }
        });
    }

    public void resumeSpeaking() {
        if (!speaking || !paused) {
            return;
        }
        paused = false;
        if (Boolean.TRUE.equals(engineReady)) {
            speakFrom(current);
        }
        final SynthesizerListener target = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onSpeakResumed();
                }
            }
        });
    }

    public void stopSpeaking() {
        session++;
        speaking = false;
        paused = false;
        tts.stop();
    }

    private void speakFrom(int index) {
        // Only SPEED, PITCH, VOLUME and STREAM_TYPE are read from the stored parameters.
        // VOICE_NAME, ENGINE_TYPE, AUDIO_FORMAT, TTS_AUDIO_PATH and KEY_REQUEST_FOCUS have no
        // effect here, whereas iFlytek uses the voice name to pick the speaker and the audio path
        // to save what it speaks.
        applyVoice();
        Bundle bundle = new Bundle();
        int volume = intParam(SpeechConstant.VOLUME, 50);
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.max(0, Math.min(100, volume)) / 100f);
        bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, intParam(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC));
        for (int i = index; i < chunks.size(); i++) {
            int result = tts.speak(chunks.get(i), i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    bundle, session + ":" + i);
            if (result != TextToSpeech.SUCCESS) {
                fail(new SpeechError("text-to-speech engine refused the text"));
                return;
            }
        }
    }

    /** SPEED and PITCH run from 0 to 100 with 50 as normal. */
    private void applyVoice() {
        tts.setSpeechRate(Math.max(0.1f, intParam(SpeechConstant.SPEED, 50) / 50f));
        tts.setPitch(Math.max(0.1f, intParam(SpeechConstant.PITCH, 50) / 50f));
    }

    private int intParam(String key, int fallback) {
        try {
            return params.containsKey(key) ? Integer.parseInt(params.get(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Sentences, each cut to what the engine takes at once. */
    private static List<String> split(String text) {
        int max = Math.max(1, TextToSpeech.getMaxSpeechInputLength() - 1);
        List<String> result = new ArrayList<>();
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sentence.append(c);
            if ("。！？!?；;\n".indexOf(c) >= 0 || sentence.length() >= max) {
                addChunk(result, sentence);
            }
        }
        addChunk(result, sentence);
        return result;
    }

    private static void addChunk(List<String> result, StringBuilder sentence) {
        if (sentence.toString().trim().length() > 0) {
            result.add(sentence.toString());
        }
        sentence.setLength(0);
    }

    private int spokenLength(int chunkIndex) {
        int length = 0;
        for (int i = 0; i < chunkIndex && i < chunks.size(); i++) {
            length += chunks.get(i).length();
        }
        return length;
    }

    private void finish() {
        speaking = false;
        if (listener != null) {
            listener.onSpeakProgress(100, totalLength, totalLength);
            listener.onCompleted(null);
        }
    }

    private void fail(SpeechError error) {
        session++;
        speaking = false;
        paused = false;
        tts.stop();
        if (listener != null) {
            listener.onCompleted(error);
        }
    }

    /** Engine callbacks come on a binder thread; each is handled on the main thread for its own session. */
    private class ProgressBridge extends UtteranceProgressListener {

        @Override
        public void onStart(final String utteranceId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    int index = chunkOf(utteranceId);
                    if (index < 0 || paused || listener == null) {
                        return;
                    }
                    current = index;
                    if (!begun) {
                        begun = true;
                        listener.onSpeakBegin();
                    }
                    int begin = spokenLength(index);
                    int end = begin + chunks.get(index).length();
                    // The platform engine gives no buffering progress, so each sentence is
                    // reported as fully buffered when it starts, and info is always null.
                    listener.onBufferProgress(100, begin, end, null);
                    listener.onSpeakProgress(totalLength == 0 ? 100 : begin * 100 / totalLength, begin, end);
                }
            });
        }

        @Override
        public void onDone(final String utteranceId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    int index = chunkOf(utteranceId);
                    if (index < 0 || paused) {
                        return;
                    }
                    current = index + 1;
                    if (current >= chunks.size()) {
                        finish();
                    }
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onError(final String utteranceId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (chunkOf(utteranceId) >= 0 && !paused) {
                        fail(new SpeechError("text-to-speech engine failed"));
                    }
                }
            });
        }

        /** The chunk index of an utterance of the current session, else -1. */
        private int chunkOf(String utteranceId) {
            if (utteranceId == null || !speaking) {
                return -1;
            }
            int colon = utteranceId.indexOf(':');
            if (colon < 0 || !utteranceId.substring(0, colon).equals(String.valueOf(session))) {
                return -1;
            }
            int index = Integer.parseInt(utteranceId.substring(colon + 1));
            return index < chunks.size() ? index : -1;
        }
    }
}
