package com.jallefen.balancedvillagers.mixin;

import com.jallefen.balancedvillagers.Balancedvillagers;

import net.minecraft.class_1646;
import net.minecraft.class_2487;
import net.minecraft.class_3850;
import net.minecraft.class_3852;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Changes to a villager's profession (`method_16924`) toward `field_17051` are blocked once the
 * profession has been chosen.
 */
@Mixin(class_1646.class)
public abstract class VillagerEntityMixin {
    // Константы для NBT тегов
    private static final String HAS_CHOSEN_PROFESSION_KEY = "HasChosenProfession";
    private static final String CURE_DISCOUNT_COUNT_KEY = "CureDiscountCount";
    private static final int MAX_CURE_DISCOUNTS = 3;
    
    @Shadow
    public abstract class_3850 method_7231();
    
    @Shadow
    public abstract void method_7195(class_3850 data);
    
    // Добавляем метод для записи данных в NBT
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void writeCustomDataToNbt(class_2487 nbt, CallbackInfo info) {
        // Получаем текущую профессию
        class_3850 villagerData = this.method_7231();
        
        // Записываем флаг, если профессия была выбрана
        if (villagerData.method_16924() != class_3852.field_17051) {
            // The flag is only ever written as true and is rebuilt from the current profession on
            // each save.
            nbt.method_10556(HAS_CHOSEN_PROFESSION_KEY, true);
        }
        
        // Логируем счетчик скидок от лечения (если он есть)
        if (nbt.method_10545(CURE_DISCOUNT_COUNT_KEY)) {
            // This is read only when the key is present, so a missing key is never logged as zero.
            int cureCount = nbt.method_10550(CURE_DISCOUNT_COUNT_KEY);
            Balancedvillagers.LOGGER.debug("Сохранён счетчик скидок от лечения: " + cureCount);
        }
    }
    
    // Добавляем метод для чтения данных из NBT
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void readCustomDataFromNbt(class_2487 nbt, CallbackInfo info) {
        // This only logs; the flag is not kept anywhere after loading.
        if (nbt.method_10545(HAS_CHOSEN_PROFESSION_KEY) && nbt.method_10577(HAS_CHOSEN_PROFESSION_KEY)) {
            Balancedvillagers.LOGGER.debug("Загружен житель с зафиксированной профессией: " + 
                this.method_7231().method_16924());
        }
    }
    
    // Предотвращаем изменение профессии жителя после её выбора
    @Inject(method = "setVillagerData", at = @At("HEAD"), cancellable = true)
    private void onSetVillagerData(class_3850 data, CallbackInfo info) {
        // The cast through Object is needed because the mixin class is not statically a subtype of
        // the target.
        class_1646 villager = (class_1646)(Object)this;
        
        // Создаем NBT тег для проверки записей о выборе профессии
        class_2487 nbt = new class_2487();
        // A new tag is filled on every call, and hasChosenProfession is read only from it.
        villager.method_5647(nbt);
        
        // Получаем текущую профессию
        class_3850 currentData = this.method_7231();
        
        // Проверяем, выбирал ли житель профессию (есть ли запись в NBT)
        boolean hasChosenProfession = nbt.method_10545(HAS_CHOSEN_PROFESSION_KEY) && 
                                     nbt.method_10577(HAS_CHOSEN_PROFESSION_KEY);
        
        // Если житель уже выбрал профессию и пытается стать NONE
        if (hasChosenProfession && 
            currentData.method_16924() != class_3852.field_17051 &&
            data.method_16924() == class_3852.field_17051) {
            
            Balancedvillagers.LOGGER.info("Попытка сбросить профессию жителя отклонена: " + currentData.method_16924());
            // Only changes to `field_17051` are cancelled; a switch to any other profession still
            // goes through.
            info.cancel();
        }
        
        // Проверяем, выбирает ли житель профессию впервые
        if (currentData.method_16924() == class_3852.field_17051 && 
            data.method_16924() != class_3852.field_17051) {
            // This check cannot also match after a cancel, because it needs the current profession
            // to equal `field_17051`.
            Balancedvillagers.LOGGER.info("Житель выбрал профессию: " + data.method_16924() + 
                ". Эта профессия теперь постоянная!");
        }
    }
}
