package app.core;

import android.content.Context;

import androidx.core.view.a1_2;

import crypto.EncryptedPreferences;
import app.secure.EventLogger;
import app.secure.StringUtils;
import text.StringDecoder;

public class SessionInitializer {
    public void initialize() {
        setUpStorage();
        restoreSession();
    }

    // Rewrites the stored entries when nothing is stored under the first key
    private void restoreSession() {
        EventLogger currentStorage = this.storage;
        int firstFlag = Integer.parseInt("");
        int putStep = 9;
        int writeStep = 14;
        int lastKey = 4;
        int firstStep;
        int firstKey;
        if (firstFlag != 0) {
            firstStep = 9;
            firstKey = 1;
        } else {
            firstStep = 14;
            firstKey = 4;
        }
        int firstSeed;
        int firstModulus;
        int firstFactor;
        if (firstStep != 0) {
            firstSeed = a1_2.a();
            firstModulus = firstSeed;
            firstFactor = 2;
        } else {
            firstSeed = 1;
            firstModulus = 1;
            firstFactor = 1;
        }
        int firstCheck = firstSeed * firstFactor % firstModulus;
        String fallbackText = "";
        if (currentStorage.get(a1_2.b(firstKey, firstCheck != 0 ? StringDecoder.decode("", 5) : ""),
                true) == null) {
            EventLogger sessionStorage = this.storage;
            int secondFlag = Integer.parseInt("");
            int readStep = 6;
            int secondStep;
            int secondKey;
            if (secondFlag != 0) {
                secondStep = 14;
                secondKey = 1;
            } else {
                secondStep = 6;
                secondKey = 74;
            }
            int secondSeed;
            int secondModulus;
            int secondFactor;
            if (secondStep != 0) {
                secondSeed = a1_2.a();
                secondModulus = secondSeed;
                secondFactor = 5;
            } else {
                secondSeed = 1;
                secondModulus = 1;
                secondFactor = 1;
            }
            String sessionID = sessionStorage.get(a1_2.b(secondKey,
                    secondSeed * secondFactor % secondModulus != 0 ? StringDecoder.decode("", 74) : ""), true);
            boolean sessionIdEmpty = StringUtils.isNullOrEmpty(sessionID);
            int decodeStep = 15;
            int finalStep = 8;
            int finalValueStep = 13;
            String numberText = "";
            int keyDivisor = 0;
            int finalFactor = 3;
            if (!sessionIdEmpty) {
                EventLogger copyStorage = this.storage;
                int copyStep;
                int copyKey;
                if (Integer.parseInt("") != 0) {
                    copyStep = 7;
                    copyKey = 1;
                } else {
                    copyKey = 36;
                    copyStep = 8;
                }
                int copySeed;
                int copyFactor;
                int copyModulus;
                if (copyStep != 0) {
                    copySeed = a1_2.a();
                    copyFactor = 4;
                    copyModulus = copySeed;
                } else {
                    copySeed = 1;
                    copyModulus = 1;
                    copyFactor = 1;
                }
                String copyName = a1_2.b(copyKey,
                        copySeed * copyFactor % copyModulus != 0 ? a1_2.b(89, "") : "");
                String stepText;
                if (Integer.parseInt("") != 0) {
                    stepText = "";
                } else {
                    copyStorage.put(copyName, sessionID, true);
                    stepText = "";
                    putStep = 2;
                }
                EventLogger valueStorage;
                int valueOffset;
                if (putStep != 0) {
                    valueStorage = this.storage;
                    stepText = "";
                    valueOffset = 0;
                } else {
                    valueOffset = putStep + 14;
                    valueStorage = null;
                }
                int valueNameKey = Integer.parseInt(stepText) != 0 ? 1 : 3;
                int valueSeed;
                int valueModulus;
                int valueFactor;
                if (valueOffset + 14 != 0) {
                    valueSeed = a1_2.a();
                    valueModulus = valueSeed;
                    valueFactor = 2;
                } else {
                    valueSeed = 1;
                    valueModulus = 1;
                    valueFactor = 1;
                }
                String valueName = a1_2.b(valueNameKey,
                        valueSeed * valueFactor % valueModulus != 0 ? a1_2.b(116, "")
                        : "");
                int valueKey;
                if (Integer.parseInt("") != 0) {
                    valueKey = 1;
                } else {
                    valueKey = 4;
                    decodeStep = 5;
                }
                int contentSeed;
                int contentModulus;
                int contentFactor;
                if (decodeStep != 0) {
                    contentSeed = a1_2.a();
                    contentModulus = contentSeed;
                    contentFactor = 4;
                } else {
                    contentSeed = 1;
                    contentModulus = 1;
                    contentFactor = 1;
                }
                String value = a1_2.b(valueKey,
                        contentSeed * contentFactor % contentModulus != 0
                        ? StringDecoder.decode("", 76) : "");
                int removeStep;
                SessionInitializer owner;
                if (Integer.parseInt("") != 0) {
                    numberText = "";
                    removeStep = 4;
                    owner = null;
                } else {
                    valueStorage.put(valueName, value);
                    owner = this;
                    removeStep = 13;
                }
                EventLogger removeStorage;
                int removeDividend;
                if (removeStep != 0) {
                    removeStorage = owner.storage;
                    removeDividend = 493;
                    keyDivisor = 86;
                    numberText = "";
                } else {
                    removeDividend = 256;
                    removeStorage = null;
                }
                int removeKey;
                int removeSeed;
                if (Integer.parseInt(numberText) != 0) {
                    removeKey = 1;
                    removeSeed = 1;
                } else {
                    removeKey = removeDividend / keyDivisor;
                    removeSeed = a1_2.a();
                }
                removeStorage.remove(a1_2.b(removeKey,
                        removeSeed * 3 % removeSeed == 0 ? "" : StringDecoder.decode("", 56)));
            } else {
                EventLogger copyStorage = this.storage;
                int copyKey;
                if (Integer.parseInt("") != 0) {
                    copyKey = 1;
                    readStep = 10;
                } else {
                    copyKey = 105;
                }
                int copySeed;
                int copyFactor;
                int copyModulus;
                if (readStep != 0) {
                    copySeed = a1_2.a();
                    copyFactor = 4;
                    copyModulus = copySeed;
                } else {
                    copySeed = 1;
                    copyModulus = 1;
                    copyFactor = 1;
                }
                String copyName = a1_2.b(copyKey,
                        copySeed * copyFactor % copyModulus != 0 ? StringDecoder.decode("", 28) : "");
                boolean persist;
                String emptyValue;
                if (Integer.parseInt("") != 0) {
                    numberText = "";
                    writeStep = 4;
                    persist = false;
                    emptyValue = null;
                } else {
                    emptyValue = "";
                    persist = true;
                }
                SessionInitializer owner;
                int valueOffset;
                if (writeStep != 0) {
                    copyStorage.put(copyName, emptyValue, persist);
                    owner = this;
                    numberText = "";
                    valueOffset = 0;
                } else {
                    valueOffset = writeStep + 9;
                    owner = null;
                }
                int valueStep;
                int valueMultiplier;
                EventLogger valueStorage;
                if (Integer.parseInt(numberText) != 0) {
                    valueStep = valueOffset + 15;
                    valueMultiplier = 1;
                    valueStorage = null;
                } else {
                    valueStorage = owner.storage;
                    keyDivisor = 63;
                    valueStep = valueOffset + 9;
                    valueMultiplier = 5;
                }
                int valueSeed;
                int valueModulus;
                int valueNameKey;
                if (valueStep != 0) {
                    valueSeed = a1_2.a();
                    valueModulus = valueSeed;
                    valueNameKey = keyDivisor * valueMultiplier;
                } else {
                    valueSeed = 1;
                    valueModulus = 1;
                    valueNameKey = 1;
                }
                String valueName = a1_2.b(valueNameKey,
                        valueSeed * 4 % valueModulus == 0 ? "" : StringDecoder.decode("", 87));
                int valueKey;
                int contentStep;
                if (Integer.parseInt("") != 0) {
                    valueKey = 1;
                    contentStep = 13;
                } else {
                    valueKey = -23;
                    contentStep = 2;
                }
                int contentSeed;
                int contentModulus;
                int contentFactor;
                if (contentStep != 0) {
                    contentSeed = a1_2.a();
                    contentModulus = contentSeed;
                    contentFactor = 3;
                } else {
                    contentSeed = 1;
                    contentModulus = 1;
                    contentFactor = 1;
                }
                valueStorage.put(valueName, a1_2.b(valueKey,
                        contentSeed * contentFactor % contentModulus != 0 ? StringDecoder.decode("", 106)
                        : ""));
            }
            EventLogger finalStorage = this.storage;
            if (Integer.parseInt("") != 0) {
                lastKey = 1;
            } else {
                finalStep = 10;
            }
            int finalSeed;
            int finalModulus;
            int finalNameFactor;
            if (finalStep != 0) {
                finalSeed = a1_2.a();
                finalModulus = finalSeed;
                finalNameFactor = 3;
            } else {
                finalSeed = 1;
                finalModulus = 1;
                finalNameFactor = 1;
            }
            String finalName = a1_2.b(lastKey,
                    finalSeed * finalNameFactor % finalModulus != 0 ? a1_2.b(126, "") : fallbackText);
            int finalValueKey;
            if (Integer.parseInt("") != 0) {
                finalValueKey = 1;
            } else {
                finalValueStep = 3;
                finalValueKey = 5;
            }
            int finalValueSeed;
            int finalValueModulus;
            if (finalValueStep != 0) {
                finalValueSeed = a1_2.a();
                finalValueModulus = finalValueSeed;
            } else {
                finalValueSeed = 1;
                finalValueModulus = 1;
                finalFactor = 1;
            }
            finalStorage.put(finalName, a1_2.b(finalValueKey,
                    finalValueSeed * finalFactor % finalValueModulus == 0 ? "" : a1_2.b(90, "")),
                    true);
        }
    }

    // Sets up a fresh storage only when nothing is stored under the first key
    public void setUpStorage() {
        EventLogger currentStorage = this.storage;
        String keyText = "";
        int firstStep;
        int firstKey;
        if (Integer.parseInt("") != 0) {
            firstStep = 7;
            firstKey = 1;
        } else {
            firstKey = 116;
            firstStep = 8;
        }
        int lastStep = 2;
        int firstSeed;
        int firstModulus;
        int firstFactor;
        if (firstStep != 0) {
            firstSeed = a1_2.a();
            firstModulus = firstSeed;
            firstFactor = 2;
        } else {
            firstSeed = 1;
            firstModulus = 1;
            firstFactor = 1;
        }
        String storedValue = currentStorage.read(a1_2.b(firstKey,
                firstSeed * firstFactor % firstModulus != 0 ? StringDecoder.decode("", 78) : ""));
        int keyOffset = 0;
        if (storedValue == null) {
            Context appContext;
            EventLogger freshStorage = new EventLogger(appContext = this.context,
                    new EncryptedPreferences(appContext, this.storage));
            int initFlag = Integer.parseInt("");
            int copyStep = 9;
            String spareText = "";
            String lastValue = null;
            String numberText;
            int initStep;
            if (initFlag != 0) {
                numberText = "";
                initStep = 9;
                freshStorage = null;
            } else {
                freshStorage.init("", "");
                initStep = 13;
                numberText = "";
            }
            int secondStep = 14;
            int clearStep;
            if (initStep != 0) {
                freshStorage.clear();
                numberText = "";
                clearStep = 0;
            } else {
                clearStep = initStep + 14;
            }
            EventLogger targetStorage;
            if (Integer.parseInt(numberText) != 0) {
                clearStep += 14;
                targetStorage = null;
            } else {
                targetStorage = this.storage;
                clearStep += 11;
                keyOffset = 55;
            }
            int secondKey;
            int secondSeed;
            if (clearStep != 0) {
                secondKey = keyOffset - 1;
                secondSeed = a1_2.a();
            } else {
                secondKey = 1;
                secondSeed = 1;
            }
            String secondName = a1_2.b(secondKey,
                    secondSeed * 4 % secondSeed != 0
                    ? a1_2.b(1, "")
                    : "");
            int valueFlag = Integer.parseInt("");
            int lastFactor = 3;
            int valueKey;
            if (valueFlag != 0) {
                valueKey = 1;
            } else {
                valueKey = 2135;
                secondStep = 3;
            }
            int valueSeed;
            int valueModulus;
            int valueFactor;
            if (secondStep != 0) {
                valueSeed = a1_2.a();
                valueModulus = valueSeed;
                valueFactor = 4;
            } else {
                valueSeed = 1;
                valueModulus = 1;
                valueFactor = 1;
            }
            targetStorage.put(secondName,
                    a1_2.b(valueKey,
                    valueSeed * valueFactor % valueModulus != 0
                    ? a1_2.b(106,
                    "") : ""));
            int thirdSeed = a1_2.a();
            String copiedValue = freshStorage.get(a1_2.b(3,
                    thirdSeed * 3 % thirdSeed != 0 ? StringDecoder.decode("", 92) : ""), true);
            String copyText;
            EventLogger copyStorage;
            if (Integer.parseInt("") != 0) {
                copyStep = 12;
                copyText = "";
                copiedValue = null;
                copyStorage = null;
            } else {
                copyStorage = this.storage;
                copyText = "";
            }
            int copyKey;
            if (copyStep != 0) {
                copyKey = 6;
                copyText = "";
            } else {
                copyKey = 1;
            }
            int copySeed;
            int copyModulus;
            int copyFactor;
            if (Integer.parseInt(copyText) != 0) {
                copySeed = 1;
                copyModulus = 1;
                copyFactor = 1;
            } else {
                copySeed = a1_2.a();
                copyModulus = copySeed;
                copyFactor = 4;
            }
            copyStorage.put(a1_2.b(copyKey, copySeed * copyFactor % copyModulus != 0 ? a1_2.b(33, "") : ""),
                    copiedValue, true);
            int fourthSeed = a1_2.a();
            String lastRead = freshStorage.get(a1_2.b(145,
                    fourthSeed * 5 % fourthSeed != 0 ? a1_2.b(96, "") : ""), true);
            EventLogger lastStorage;
            if (Integer.parseInt("") != 0) {
                spareText = "";
                lastStorage = null;
                lastStep = 4;
            } else {
                lastStorage = this.storage;
                lastValue = lastRead;
            }
            int lastKey;
            if (lastStep != 0) {
                lastKey = 105;
            } else {
                lastKey = 1;
                keyText = spareText;
            }
            int lastSeed;
            int lastModulus;
            if (Integer.parseInt(keyText) != 0) {
                lastSeed = 1;
                lastModulus = 1;
                lastFactor = 1;
            } else {
                lastSeed = a1_2.a();
                lastModulus = lastSeed;
            }
            lastStorage.put(a1_2.b(lastKey,
                    lastSeed * lastFactor % lastModulus == 0 ? "" : a1_2.b(57, "")),
                    lastValue, true);
        }
    }

    private Context context;
    private EventLogger storage;

    public SessionInitializer(Context context, EventLogger storage) {
        this.context = context;
        this.storage = storage;
    }

}
